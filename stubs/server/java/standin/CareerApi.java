// Part of the stand-in for the app's server: a player's career figures and match-wise figures, worked
// out from the stored batting, bowling and fielding rows.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public class CareerApi implements Api {
    private Core core;
    private Store store;

    @Override
    public void register(StandInServer server) {
        core = server.core;
        store = server.store;
        server.on("GET", "/api/PlayerCareerStats", request -> careerStats(request.getInt("PlayerId")));
        server.on("GET", "/api/PlayerMatchStats", request -> matchStats(request.getInt("PlayerId")));
    }

    /** The value divided by the divisor with two decimals, "" when the divisor is 0. */
    static String ratio(double value, int divisor) {
        return divisor == 0 ? "" : String.format(Locale.US, "%.2f", value / divisor);
    }

    private List<Core.Batting> batting(int playerId) {
        return store.where("batting", Core.Batting.class, b -> b.PlayerId == playerId);
    }

    private List<Core.Bowling> bowling(int playerId) {
        return store.where("bowling", Core.Bowling.class, b -> b.PlayerId == playerId);
    }

    private List<Core.Fielding> fielding(int playerId) {
        return store.where("fielding", Core.Fielding.class, f -> f.PlayerId == playerId);
    }

    /** The matches in which the player batted, bowled or fielded, oldest first. */
    private List<Core.Match> matchesOf(int playerId) {
        TreeSet<Integer> ids = new TreeSet<>();
        batting(playerId).forEach(b -> ids.add(b.MatchId));
        bowling(playerId).forEach(b -> ids.add(b.MatchId));
        fielding(playerId).forEach(f -> ids.add(f.MatchId));
        List<Core.Match> matches = new ArrayList<>();
        for (int id : ids) {
            matches.add(core.match(id));
        }
        matches.sort((a, b) -> a.MatchDate.compareTo(b.MatchDate));
        return matches;
    }

    private String matchName(Core.Match match) {
        return core.team(match.TeamOneId).TeamName + " vs " + core.team(match.TeamTwoId).TeamName;
    }

    private Object careerStats(int playerId) {
        Core.User user = core.user(playerId);
        if (user == null) {
            return StandInServer.reply("Status", "404", "Message", "No such player");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PlayerId", user.UserId);
        data.put("PlayerName", user.FullName);
        data.put("ProfilePic", user.Url);
        List<Core.Team> teams = core.teamsOf(playerId);
        data.put("TeamName", teams.isEmpty() ? "" : teams.get(0).TeamName);
        data.put("Role", user.PlayRole);
        List<Core.Match> matches = matchesOf(playerId);
        data.put("DebueMatch", matches.isEmpty() ? "" : matchName(matches.get(0)) + ", " + matches.get(0).MatchDate);
        data.put("Email", user.Email);
        data.put("Mobile", user.Mobile);
        data.put("DOB", user.DateOfBirth);
        data.put("Height", user.Height);
        data.put("BattingStyle", user.BattingStyle);
        data.put("BowlingStyle", user.BowlingStyle);
        data.put("MatchesPlayed", matches.size());

        int runs = 0, balls = 0, highest = 0, ducks = 0, notOut = 0, fours = 0, sixes = 0;
        int[] hundreds = new int[5];
        int fifties = 0;
        List<Core.Batting> innings = batting(playerId);
        for (Core.Batting b : innings) {
            runs += b.Runs;
            balls += b.Balls;
            highest = Math.max(highest, b.Runs);
            fours += b.Fours;
            sixes += b.Sixes;
            if (!b.Out) {
                notOut++;
            } else if (b.Runs == 0) {
                ducks++;
            }
            if (b.Runs >= 100) {
                hundreds[Math.min(b.Runs / 100, 4)]++;
            } else if (b.Runs >= 50) {
                fifties++;
            }
        }
        data.put("RunScored", runs);
        data.put("HighestScore", highest);
        data.put("Ducks", ducks);
        data.put("NotOut", notOut);
        data.put("Fours", fours);
        data.put("Sixes", sixes);
        data.put("BallFaced", balls);
        data.put("BattingInnings", innings.size());
        data.put("Scored50s", fifties);
        data.put("Scored100s", hundreds[1]);
        data.put("Scored200s", hundreds[2]);
        data.put("Scored300s", hundreds[3]);
        data.put("Scored400s", hundreds[4]);
        data.put("BattingStrikeRate", ratio(runs * 100.0, balls));
        data.put("BattingAverage", ratio(runs, innings.size() - notOut));

        int given = 0, wickets = 0, maidens = 0, bowled = 0, fourWickets = 0, fiveWickets = 0;
        List<Core.Bowling> spells = bowling(playerId);
        for (Core.Bowling b : spells) {
            given += b.Runs;
            wickets += b.Wickets;
            maidens += b.Maidens;
            bowled += b.Balls;
            if (b.Wickets == 4) {
                fourWickets++;
            } else if (b.Wickets >= 5) {
                fiveWickets++;
            }
        }
        data.put("RunsGiven", given);
        data.put("Wickets", wickets);
        data.put("Maidens", maidens);
        data.put("W4s", fourWickets);
        data.put("W5s", fiveWickets);
        data.put("Balls", bowled);
        data.put("BowlingInnings", spells.size());
        data.put("BowlingStrikeRate", ratio(bowled, wickets));
        data.put("BowlingEconomy", ratio(given * 6.0, bowled));
        data.put("BowlingAverage", ratio(given, wickets));
        data.put("Catches", fielding(playerId).stream().mapToInt(f -> f.Catches).sum());

        Map<String, Object> reply = StandInServer.reply("Status", "200", "Message", "");
        reply.put("Data", data);
        return reply;
    }

    private Object matchStats(int playerId) {
        List<Core.Match> matches = matchesOf(playerId);
        if (core.user(playerId) == null || matches.isEmpty()) {
            return StandInServer.reply("Status", "404", "Message", "No matches played yet");
        }
        List<Object> rows = new ArrayList<>();
        for (Core.Match match : matches) {
            Core.Batting bat = store.first("batting", Core.Batting.class, b -> b.PlayerId == playerId && b.MatchId == match.MatchId);
            Core.Bowling bowl = store.first("bowling", Core.Bowling.class, b -> b.PlayerId == playerId && b.MatchId == match.MatchId);
            Core.Fielding field = store.first("fielding", Core.Fielding.class, f -> f.PlayerId == playerId && f.MatchId == match.MatchId);
            Core.Team team = core.team(core.team(match.TeamOneId).PlayerIds.contains(playerId) ? match.TeamOneId : match.TeamTwoId);

            Map<String, Object> stats = new LinkedHashMap<>();
            stats.put("TotalRun", bat == null ? 0 : bat.Runs);
            stats.put("TotalBallPlayed", bat == null ? 0 : bat.Balls);
            stats.put("Fours", bat == null ? 0 : bat.Fours);
            stats.put("Sixes", bat == null ? 0 : bat.Sixes);
            stats.put("StrickRate", bat == null ? "" : ratio(bat.Runs * 100.0, bat.Balls));
            stats.put("TotalOverBalled", bowl == null ? "" : Core.overs(bowl.Balls));
            stats.put("BowlingEconomy", bowl == null ? "" : ratio(bowl.Runs * 6.0, bowl.Balls));
            stats.put("TotalRunGivan", bowl == null ? 0 : bowl.Runs);
            stats.put("Wickets", bowl == null ? 0 : bowl.Wickets);
            stats.put("NoBall", bowl == null ? 0 : bowl.NoBalls);
            stats.put("Wide", bowl == null ? 0 : bowl.Wides);
            stats.put("Catch", field == null ? 0 : field.Catches);

            Map<String, Object> row = new LinkedHashMap<>();
            row.put("MatchId", match.MatchId);
            row.put("MatchName", matchName(match));
            row.put("MatchDate", match.MatchDate);
            row.put("PlayerId", playerId);
            row.put("TeamId", team.TeamId);
            row.put("PlayerTeam", team.TeamName);
            row.put("PlayerStats", stats);
            rows.add(row);
        }
        Map<String, Object> reply = StandInServer.reply("Status", "200", "Message", "");
        reply.put("Data", rows);
        return reply;
    }
}
