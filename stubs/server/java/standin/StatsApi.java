// Part of the stand-in for the app's server: a player's goals (listed, added) and the
// follow pairs between users (followers and following worked out from them, unfollow), seeded from
// data/stats.json.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StatsApi implements Api {
    static class Goal {
        int GoalId;
        int PlayerId;
        String Goal;
        String CreatedOn;
    }

    /** UserId follows FollowingId. */
    static class Follow {
        int UserId;
        int FollowingId;
    }

    private Core core;
    private Store store;

    @Override
    public void register(StandInServer server) {
        core = server.core;
        store = server.store;
        server.on("GET", "/api/PlayerGoal", request -> goals(request.getInt("PlayerId")));
        server.on("POST", "/api/PlayerGoal", this::saveGoal);
        server.on("POST", "/api/UserFollowDetails", request -> followDetails(request.getInt("UserId")));
        server.on("POST", "/api/UnFollowUser", request -> unfollow(request.getInt("UserId"), request.getInt("FollowingId")));
    }

    private List<Goal> goals() {
        return store.table("goals", Goal.class);
    }

    private List<Follow> follows() {
        return store.table("follows", Follow.class);
    }

    private Object goals(int playerId) {
        if (core.user(playerId) == null) {
            return StandInServer.reply("Status", "404", "Message", "No such player");
        }
        Map<String, Object> reply = StandInServer.reply("Status", "200", "Message", "");
        reply.put("data", store.where("goals", Goal.class, g -> g.PlayerId == playerId));
        return reply;
    }

    /** Adds a goal of the player. */
    private Object saveGoal(Request request) {
        int playerId = request.getInt("PlayerId");
        String text = request.get("Goal").trim();
        if (core.user(playerId) == null) {
            return StandInServer.reply("Status", "404", "Message", "No such player");
        }
        if (text.isEmpty()) {
            return StandInServer.reply("Status", "400", "Message", "Please enter Goal");
        }
        Goal goal = new Goal();
        goal.GoalId = store.nextId("goals", Goal.class, g -> g.GoalId);
        goal.PlayerId = playerId;
        goal.Goal = text;
        goal.CreatedOn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        goals().add(goal);
        return StandInServer.reply("Status", "200", "Message", "Goal Added Successfully");
    }

    private boolean follows(int userId, int followingId) {
        return store.first("follows", Follow.class, f -> f.UserId == userId && f.FollowingId == followingId) != null;
    }

    private Object followDetails(int userId) {
        if (core.user(userId) == null) {
            return StandInServer.reply("StatusCode", "404", "Message", "No such user");
        }
        List<Object> followers = new ArrayList<>();
        for (Follow f : store.where("follows", Follow.class, f -> f.FollowingId == userId)) {
            Core.User follower = core.user(f.UserId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UserId", String.valueOf(follower.UserId));
            row.put("FollowersName", follower.FullName);
            row.put("Url", follower.Url);
            row.put("isfollowingBack", follows(userId, follower.UserId) ? 1 : 0);
            followers.add(row);
        }
        List<Object> following = new ArrayList<>();
        for (Follow f : store.where("follows", Follow.class, f -> f.UserId == userId)) {
            Core.User followed = core.user(f.FollowingId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UserId", String.valueOf(followed.UserId));
            row.put("FollowingName", followed.FullName);
            row.put("Url", followed.Url);
            following.add(row);
        }
        Map<String, Object> reply = StandInServer.reply("StatusCode", "200", "Message", "");
        reply.put("FollowerCount", String.valueOf(followers.size()));
        reply.put("FollowingCount", String.valueOf(following.size()));
        reply.put("FollowerData", followers);
        reply.put("FollowingData", following);
        return reply;
    }

    private Object unfollow(int userId, int followingId) {
        if (!follows().removeIf(f -> f.UserId == userId && f.FollowingId == followingId)) {
            return StandInServer.reply("StatusCode", "404", "Message", "You do not follow this user");
        }
        return StandInServer.reply("StatusCode", "200", "Message", "Unfollowed successfully");
    }
}
