// Part of the stand-in for the app's server: live matches, one match's live summary with commentary and its
// full scorecard, tournaments and series (all of them, or those a user's team plays in) and a tournament's
// schedule. Every figure is worked out from the shared rows of Core: an innings' total is what the opposing
// bowlers gave away, its overs come from their legal balls, and team one bats first.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.StandInServer.reply;

public class MatchesApi implements Api {
    private Store store;
    private Core core;

    @Override
    public void register(StandInServer server) {
        store = server.store;
        core = server.core;
        server.on("GET", "/api/LiveMatches", this::liveMatches);
        server.on("GET", "/api/MatchCommentary", this::commentary);
        server.on("GET", "/api/MatchScoreCard", this::scoreCard);
        server.on("GET", "/api/Tournament", request -> tournaments(request, false));
        server.on("GET", "/api/Series", request -> tournaments(request, true));
        server.on("GET", "/api/TournamentSchedule", this::schedule);
    }

    Object liveMatches(Request request) {
        List<Map<String, Object>> rows = store.where("matches", Core.Match.class, m -> "Live".equals(m.Status))
                .stream().map(this::matchRow).collect(Collectors.toList());
        if (rows.isEmpty()) {
            return reply("StatusId", "204", "Message", "No match is live right now.");
        }
        Map<String, Object> reply = reply("StatusId", "200", "Message", "Live matches");
        reply.put("Data", rows);
        return reply;
    }

    private Object commentary(Request request) {
        Core.Match match = core.match(request.getInt("MatchId"));
        if (match == null) {
            return reply("StatusCode", "404", "Message", "No such match.");
        }
        List<Core.Ball> balls = store.where("commentary", Core.Ball.class, b -> b.MatchId == match.MatchId);
        if (balls.isEmpty()) {
            return reply("StatusCode", "204", "Message", "The match has not started yet.");
        }
        Core.Ball last = balls.get(balls.size() - 1);
        int[] now = core.innings(match.MatchId, last.Innings);
        int[] first = core.innings(match.MatchId, 1);
        int[] second = core.innings(match.MatchId, 2);

        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("Status", status(match));
        summary.put("Ball", String.valueOf(now[2] % 6));
        summary.put("OverNumber", String.valueOf(now[2] / 6));
        summary.put("BattingTeamName", core.team(last.Innings == 1 ? match.TeamOneId : match.TeamTwoId).TeamName);
        summary.put("TotalWicket", String.valueOf(now[1]));
        summary.put("BattingTeamScore", String.valueOf(now[0]));
        summary.put("Team1RunRate", rate(first[0], first[2], 6));
        summary.put("Team2RunRate", rate(second[0], second[2], 6));

        // The batsman who faced the last ball keeps the strike unless an odd run off a legal ball or
        // the end of the over sent him to the other end.
        List<Core.Batting> crease = store.where("batting", Core.Batting.class,
                b -> b.MatchId == match.MatchId && b.Innings == last.Innings && !b.Out);
        crease.sort(Comparator.comparing(b -> b.PlayerId != last.BatsmanId));
        boolean legal = !"4".equals(last.BallTypeId) && !"6".equals(last.BallTypeId) && !"7".equals(last.BallTypeId);
        if (legal && ("6".equals(last.Ball) != (Integer.parseInt(last.RunsScored) % 2 == 1))) {
            Collections.reverse(crease);
        }
        Core.Bowling bowler = store.first("bowling", Core.Bowling.class,
                b -> b.MatchId == match.MatchId && b.Innings == last.Innings && b.PlayerId == last.BowlerId);
        Map<String, Object> bowlerStats = new LinkedHashMap<>();
        bowlerStats.put("PlayerName", core.user(bowler.PlayerId).FullName);
        bowlerStats.put("TotalOver", Core.overs(bowler.Balls));
        bowlerStats.put("Maiden", bowler.Maidens);
        bowlerStats.put("TotalRunGivan", bowler.Runs);
        bowlerStats.put("Wickets", bowler.Wickets);

        List<Map<String, Object>> description = new ArrayList<>();
        for (Core.Ball ball : balls) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("BallTypeId", ball.BallTypeId);
            row.put("OverNumber", ball.OverNumber);
            row.put("Ball", ball.Ball);
            row.put("RunsScored", ball.RunsScored);
            row.put("BallDescription", ball.BallDescription);
            description.add(0, row);
        }

        Map<String, Object> reply = reply("StatusCode", "200", "Message", "Match commentary");
        reply.put("ShortSummery", summary);
        reply.put("StrikeBatsmanStats", atCrease(crease, 0));
        reply.put("NonStrikeBatsmanStats", atCrease(crease, 1));
        reply.put("BowlerStats", bowlerStats);
        reply.put("ListSummeryDescription", description);
        return reply;
    }

    private Object scoreCard(Request request) {
        Core.Match match = core.match(request.getInt("MatchId"));
        if (match == null) {
            return reply("Status", "404", "Message", "No such match.");
        }
        Map<String, Object> reply = reply("Status", "200", "Message", "Match scorecard");
        reply.put("MatchData", matchRow(match));
        reply.put("Team1Scorecard", teamCard(match.MatchId, match.TeamOneId));
        reply.put("Team2Scorecard", teamCard(match.MatchId, match.TeamTwoId));
        return reply;
    }

    /** All tournaments (or series); with a UserId, only those in which a team of that user plays. */
    private Object tournaments(Request request, boolean series) {
        List<Core.Tournament> list = store.where("tournaments", Core.Tournament.class, t -> t.Series == series);
        String key = "Data";
        if (request.has("UserId")) {
            List<Integer> teams = core.teamsOf(request.getInt("UserId")).stream().map(t -> t.TeamId).collect(Collectors.toList());
            list = list.stream().filter(t -> !Collections.disjoint(t.TeamIds, teams)).collect(Collectors.toList());
            if (list.isEmpty()) {
                return reply("StatusId", "204", "Message", "None of your teams plays in any " + (series ? "series." : "tournament."));
            }
            key = "TornamentT";
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Core.Tournament t : list) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TournamentId", t.TournamentId);
            row.put("TournamentName", t.TournamentName);
            row.put("Address", t.Address);
            row.put("NoOfTeams", String.valueOf(t.TeamIds.size()));
            row.put("StartDate", t.StartDate);
            row.put("EndDate", t.EndDate);
            row.put("TournamentDescription", t.TournamentDescription);
            row.put("TournamentLogo", t.TournamentLogo);
            rows.add(row);
        }
        Map<String, Object> reply = reply("StatusId", "200", "Message", series ? "Series" : "Tournaments");
        reply.put(key, rows);
        return reply;
    }

    private Object schedule(Request request) {
        Core.Tournament tournament = core.tournament(request.getInt("TournamentId"));
        if (tournament == null) {
            return reply("StatusId", "404", "Message", "No such tournament.");
        }
        List<Map<String, Object>> rows = store.where("matches", Core.Match.class, m -> m.TournamentId == tournament.TournamentId)
                .stream().map(this::matchRow).collect(Collectors.toList());
        if (rows.isEmpty()) {
            return reply("StatusId", "204", "Message", "No match of " + tournament.TournamentName + " is scheduled yet.");
        }
        Map<String, Object> reply = reply("StatusId", "200", "Message", "Schedule");
        reply.put("Data", rows);
        return reply;
    }

    /** One match with both teams, each side's score and wickets, and TeamNOvers = the overs team N bowled. */
    private Map<String, Object> matchRow(Core.Match match) {
        Core.Team one = core.team(match.TeamOneId);
        Core.Team two = core.team(match.TeamTwoId);
        int[] first = core.innings(match.MatchId, 1);
        int[] second = core.innings(match.MatchId, 2);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ScheduleId", match.MatchId);
        row.put("MatchType", match.MatchType);
        row.put("TournamentId", match.TournamentId);
        row.put("TournamentName", core.tournament(match.TournamentId).TournamentName);
        row.put("TeamOneId", one.TeamId);
        row.put("TeamOneName", one.TeamName);
        row.put("TeamOneLogo", one.TeamLogo);
        row.put("TeamTwoId", two.TeamId);
        row.put("TeamTwoName", two.TeamName);
        row.put("TeamTwoLogo", two.TeamLogo);
        row.put("MatchDate", match.MatchDate);
        row.put("MatchTime", match.MatchTime);
        row.put("MatchVenue", match.MatchVenue);
        row.put("WiningTeamId", !"Completed".equals(match.Status) || first[0] == second[0] ? 0
                : first[0] > second[0] ? one.TeamId : two.TeamId);
        row.put("resultStaus", status(match));
        row.put("Result", "Completed".equals(match.Status) ? status(match) : "");
        row.put("Team1Score", first[0]);
        row.put("Team1Wickets", first[1]);
        row.put("Team1Overs", Core.overs(second[2]));
        row.put("Team2Score", second[0]);
        row.put("Team2Wickets", second[1]);
        row.put("Team2Overs", Core.overs(first[2]));
        return row;
    }

    /** The result of a completed match, the state of a live one, or when an upcoming one starts. */
    private String status(Core.Match match) {
        int[] first = core.innings(match.MatchId, 1);
        int[] second = core.innings(match.MatchId, 2);
        Core.Team one = core.team(match.TeamOneId);
        Core.Team two = core.team(match.TeamTwoId);
        if ("Upcoming".equals(match.Status)) {
            return "Starts on " + match.MatchDate + " at " + match.MatchTime;
        }
        if ("Live".equals(match.Status)) {
            boolean chasing = store.first("bowling", Core.Bowling.class, b -> b.MatchId == match.MatchId && b.Innings == 2) != null;
            if (!chasing) {
                return one.TeamName + " batting first";
            }
            return two.TeamName + " need " + count(first[0] + 1 - second[0], "run") + " in " + count(match.Overs * 6 - second[2], "ball");
        }
        if (second[0] > first[0]) {
            return two.TeamName + " won by " + count(two.PlayerIds.size() - 1 - second[1], "wicket");
        }
        if (first[0] > second[0]) {
            return one.TeamName + " won by " + count(first[0] - second[0], "run");
        }
        return "Match tied";
    }

    private Map<String, Object> teamCard(int matchId, int teamId) {
        List<Map<String, Object>> batsmen = new ArrayList<>();
        List<Core.Batting> batting = store.where("batting", Core.Batting.class, b -> b.MatchId == matchId && b.TeamId == teamId);
        batting.sort(Comparator.comparingInt(b -> b.BattingOrder));
        for (Core.Batting b : batting) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PlayerId", b.PlayerId);
            row.put("PlayerName", core.user(b.PlayerId).FullName);
            row.put("BattingOrder", b.BattingOrder);
            row.put("TotalRun", String.valueOf(b.Runs));
            row.put("TotalBallPlayed", String.valueOf(b.Balls));
            row.put("Fours", String.valueOf(b.Fours));
            row.put("Sixes", String.valueOf(b.Sixes));
            row.put("Wicket", b.HowOut);
            row.put("StrickRate", rate(b.Runs, b.Balls, 100));
            batsmen.add(row);
        }
        List<Map<String, Object>> bowlers = new ArrayList<>();
        for (Core.Bowling b : store.where("bowling", Core.Bowling.class, b -> b.MatchId == matchId && b.TeamId == teamId)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PlayerId", b.PlayerId);
            row.put("PlayerName", core.user(b.PlayerId).FullName);
            row.put("TotalRunGivan", String.valueOf(b.Runs));
            row.put("TotalOver", Core.overs(b.Balls));
            row.put("Wide", String.valueOf(b.Wides));
            row.put("NoBall", String.valueOf(b.NoBalls));
            row.put("Wickets", String.valueOf(b.Wickets));
            bowlers.add(row);
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("TeamId", teamId);
        card.put("TeamName", core.team(teamId).TeamName);
        card.put("BatsmanScoreCardList", batsmen);
        card.put("BowlerScoreCardList", bowlers);
        return card;
    }

    /** The figures of the batsman at that place at the crease; blank when nobody stands there. */
    private Map<String, Object> atCrease(List<Core.Batting> crease, int place) {
        Core.Batting b = place < crease.size() ? crease.get(place) : new Core.Batting();
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("PlayerName", place < crease.size() ? core.user(b.PlayerId).FullName : "");
        stats.put("TotalRun", b.Runs);
        stats.put("TotalBallPlayed", b.Balls);
        stats.put("Fours", b.Fours);
        stats.put("Sixes", b.Sixes);
        stats.put("StrickRate", rate(b.Runs, b.Balls, 100));
        return stats;
    }

    /** Runs per the given number of balls (6 for a run rate, 100 for a strike rate), "0.00" before any ball. */
    private static String rate(int runs, int balls, int per) {
        return balls == 0 ? "0.00" : String.format(Locale.US, "%.2f", runs * (double) per / balls);
    }

    private static String count(int n, String word) {
        return n + " " + word + (n == 1 ? "" : "s");
    }
}
