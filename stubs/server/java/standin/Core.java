// Part of the stand-in for the app's server: the rows that several areas share (places, users, associations,
// teams, tournaments and series, matches with their innings rows and ball-by-ball commentary, of a completed
// match its last over), seeded from data/core.json, and look-ups over them.
package standin;

import java.util.List;

public final class Core {
    public static class Country {
        public int CountryId;
        public String CountryName;
    }

    public static class State {
        public int StateId;
        public int CountryId;
        public String StateName;
    }

    public static class City {
        public int CityId;
        public int StateId;
        public String CityName;
    }

    /** UserType 1 is a guest, 2 an association, 3 a player. */
    public static class User {
        public int UserId;
        public String FullName;
        public String Mobile;
        public String Password;
        public String Email;
        public int UserType;
        public int Country;
        public int StateId;
        public int CityId;
        public String DateOfBirth;
        public String Age;
        public String Url;
        public String PlayRole;
        public String BattingStyle;
        public String BowlingStyle;
        public String Height;
        /** The push token the app last sent at login or registration. */
        public String DeviceId;
    }

    public static class Association {
        public int AssociationId;
        public String AssociationName;
        /** The user who runs the association. */
        public int UserId;
        public int Country;
        public int StateId;
        public int CityId;
        public String AssociationLogo;
        public String Address;
        public String OfficialEmail;
        public String OfficialPhone;
    }

    public static class Team {
        public int TeamId;
        public String TeamName;
        public int AssociationId;
        public String TeamLogo;
        public String ShortDescription;
        public String Description;
        public List<Integer> PlayerIds;
    }

    /** A tournament, or a series when Series is true. */
    public static class Tournament {
        public int TournamentId;
        public String TournamentName;
        public boolean Series;
        public String Address;
        public String StartDate;
        public String EndDate;
        public String TournamentDescription;
        public String TournamentLogo;
        public List<Integer> TeamIds;
    }

    /** Status is Completed, Live or Upcoming; team one bats in the first innings. */
    public static class Match {
        public int MatchId;
        public int TournamentId;
        public String MatchType;
        public int TeamOneId;
        public int TeamTwoId;
        public String MatchDate;
        public String MatchTime;
        public String MatchVenue;
        public String Status;
        public int Overs;
    }

    /** One batsman's innings. */
    public static class Batting {
        public int MatchId;
        public int Innings;
        public int TeamId;
        public int PlayerId;
        public int BattingOrder;
        public int Runs;
        public int Balls;
        public int Fours;
        public int Sixes;
        public boolean Out;
        public String HowOut;
    }

    /** One bowler's figures in an innings; Balls are legal balls, Runs include wides and no-balls. */
    public static class Bowling {
        public int MatchId;
        public int Innings;
        public int TeamId;
        public int PlayerId;
        public int Balls;
        public int Runs;
        public int Wickets;
        public int Maidens;
        public int Wides;
        public int NoBalls;
    }

    public static class Fielding {
        public int MatchId;
        public int PlayerId;
        public int Catches;
    }

    /** One delivery. BallTypeId: 1 runs off the bat, 4 a wide, 5 a wicket, 6 a no-ball. */
    public static class Ball {
        public int MatchId;
        public int Innings;
        public String OverNumber;
        public String Ball;
        public int BatsmanId;
        public int BowlerId;
        public String BallTypeId;
        public String RunsScored;
        public String BallDescription;
    }

    private final Store store;

    public Core(Store store) {
        this.store = store;
    }

    public List<User> users() {
        return store.table("users", User.class);
    }

    public User user(int userId) {
        return store.first("users", User.class, u -> u.UserId == userId);
    }

    public Team team(int teamId) {
        return store.first("teams", Team.class, t -> t.TeamId == teamId);
    }

    /** The teams the user plays for. */
    public List<Team> teamsOf(int userId) {
        return store.where("teams", Team.class, t -> t.PlayerIds.contains(userId));
    }

    public Tournament tournament(int tournamentId) {
        return store.first("tournaments", Tournament.class, t -> t.TournamentId == tournamentId);
    }

    public Match match(int matchId) {
        return store.first("matches", Match.class, m -> m.MatchId == matchId);
    }

    /** Runs, wickets and legal balls of an innings, as the bowlers' rows give them. */
    public int[] innings(int matchId, int innings) {
        int[] total = new int[3];
        for (Bowling b : store.where("bowling", Bowling.class, b -> b.MatchId == matchId && b.Innings == innings)) {
            total[0] += b.Runs;
            total[1] += b.Wickets;
            total[2] += b.Balls;
        }
        return total;
    }

    /** Legal balls as overs, like 2.4 for 16 balls. */
    public static String overs(int balls) {
        return balls / 6 + "." + balls % 6;
    }

    public Country country(int countryId) {
        return store.first("countries", Country.class, c -> c.CountryId == countryId);
    }

    public State state(int stateId) {
        return store.first("states", State.class, s -> s.StateId == stateId);
    }

    public City city(int cityId) {
        return store.first("cities", City.class, c -> c.CityId == cityId);
    }
}
