// Part of the stand-in for the app's server: the players area: the news that name a player, and an
// association's teams with their players and ranks, worked out from the teams' completed matches.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayersApi implements Api {
    private Core core;
    private Store store;

    @Override
    public void register(StandInServer server) {
        core = server.core;
        store = server.store;
        server.on("POST", "/api/GetActiveNewsById", request -> playerNews(request.getInt("PlayerId")));
        server.on("POST", "/api/AssociationTeams", request -> associationTeams(request.getInt("AssociationId")));
    }

    private Object playerNews(int playerId) {
        if (core.user(playerId) == null) {
            return StandInServer.reply("Status", "404", "Message", "No such player");
        }
        List<Object> rows = new ArrayList<>();
        for (MediaApi.News news : MediaApi.news(store)) {
            if (news.PlayerIds.contains(playerId)) {
                rows.add(MediaApi.newsRow(news));
            }
        }
        if (rows.isEmpty()) {
            return StandInServer.reply("Status", "404", "Message", "No news about this player yet");
        }
        Map<String, Object> reply = StandInServer.reply("Status", "200", "Message", "");
        reply.put("Data", rows);
        return reply;
    }

    /** Played, won and lost of the team's completed matches; team one bats first. */
    private int[] record(int teamId) {
        int[] record = new int[3];
        for (Core.Match m : store.where("matches", Core.Match.class, m -> "Completed".equals(m.Status)
                && (m.TeamOneId == teamId || m.TeamTwoId == teamId))) {
            int own = core.innings(m.MatchId, m.TeamOneId == teamId ? 1 : 2)[0];
            int other = core.innings(m.MatchId, m.TeamOneId == teamId ? 2 : 1)[0];
            record[0]++;
            if (own > other) {
                record[1]++;
            } else if (own < other) {
                record[2]++;
            }
        }
        return record;
    }

    private Object associationTeams(int associationId) {
        Core.Association association = store.first("associations", Core.Association.class,
                a -> a.AssociationId == associationId);
        if (association == null) {
            return StandInServer.reply("statuscode", 404, "message", "No such association");
        }
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("AssociationId", association.AssociationId);
        header.put("AssociationName", association.AssociationName);
        header.put("AssociationLogo", association.AssociationLogo);
        header.put("OfficialPhone", association.OfficialPhone);
        header.put("Address", association.Address);

        List<Core.Team> teams = store.where("teams", Core.Team.class, t -> t.AssociationId == associationId);
        Map<Integer, int[]> records = new LinkedHashMap<>();
        teams.forEach(t -> records.put(t.TeamId, record(t.TeamId)));
        // Most wins first, then fewest losses.
        teams.sort(Comparator.comparingInt((Core.Team t) -> -records.get(t.TeamId)[1])
                .thenComparingInt(t -> records.get(t.TeamId)[2]).thenComparingInt(t -> t.TeamId));
        List<Object> rows = new ArrayList<>();
        for (Core.Team team : teams) {
            int[] record = records.get(team.TeamId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TeamId", team.TeamId);
            row.put("TeamName", team.TeamName);
            row.put("TeamLogo", team.TeamLogo);
            row.put("MatchPlayed", record[0]);
            row.put("MatchesWon", record[1]);
            row.put("MatchesLoose", record[2]);
            row.put("Rank", rows.size() + 1);
            row.put("ShortDescription", team.ShortDescription);
            row.put("Description", team.Description);
            List<Object> players = new ArrayList<>();
            for (int playerId : team.PlayerIds) {
                Core.User user = core.user(playerId);
                Map<String, Object> player = new LinkedHashMap<>();
                player.put("UserId", user.UserId);
                player.put("Url", user.Url);
                player.put("FullName", user.FullName);
                players.add(player);
            }
            row.put("PlayerData", players);
            rows.add(row);
        }
        Map<String, Object> reply = StandInServer.reply("statuscode", 200, "message", "");
        reply.put("Association", header);
        reply.put("Teams", rows);
        return reply;
    }
}
