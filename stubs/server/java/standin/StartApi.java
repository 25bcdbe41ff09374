// Part of the stand-in for the app's server: sign-in, profile and the home screen. Users log in with mobile
// and password, register and confirm their mobile by OTP, reset a forgotten password by OTP, edit their
// profile, mobile number and playing role; the places, the players and the associations (joined or not)
// are listed from the stored rows, and the dashboard gathers the live matches, news and featured videos
// the other screens show. Each OTP is made per request, printed as an SMS gateway would deliver it, and
// expires once used.
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StartApi implements Api {
    static class PlayRole {
        int UserRoleId;
        String UserRole;
    }

    static class BattingStyle {
        int BatId;
        String BastmanStyle;
    }

    static class BowlingStyle {
        int BallId;
        String BallingStyle;
    }

    private static final String[] USER_TYPES = {"", "Guest", "Association", "Player"};

    private Core core;
    private Store store;
    private final MatchesApi matches;
    private final SecureRandom random = new SecureRandom();
    /** The OTP waiting to be used, under "verify:" or "reset:" and the mobile number it was sent to. */
    private final Map<String, String> otps = new HashMap<>();
    /** Users who registered and have not confirmed their mobile number yet. */
    private final Set<Integer> unverified = new HashSet<>();

    /** The dashboard's live matches come from the registered MatchesApi. */
    StartApi(MatchesApi matches) {
        this.matches = matches;
    }

    @Override
    public void register(StandInServer server) {
        core = server.core;
        store = server.store;
        server.on("GET", "/api/Dashboard", this::dashboard);
        server.on("POST", "/api/UserLogin", this::login);
        server.on("GET", "/api/ForgetPassword", this::forgetPassword);
        server.on("POST", "/api/ResetPassword", this::resetPassword);
        server.on("GET", "/api/Country", request -> {
            Map<String, Object> reply = StandInServer.reply("Status", "200", "Message", "");
            reply.put("Data", store.table("countries", Core.Country.class));
            return reply;
        });
        server.on("POST", "/api/State", this::states);
        server.on("POST", "/api/City", this::cities);
        server.on("POST", "/api/UserRegistration", this::registerUser);
        server.on("POST", "/api/VerifyOTP", this::verifyOtp);
        server.on("GET", "/api/ResendOtp", this::resendOtp);
        server.on("GET", "/api/UserRegistration", request -> userDetails(request.getInt("UserId")));
        server.on("POST", "/api/UpdateUser", this::updateUser);
        server.on("POST", "/api/UpdateMobileNo", this::updateMobile);
        server.on("GET", "/api/GetBastmanAndBallingStyle", request -> {
            Map<String, Object> reply = StandInServer.reply("Status", 200, "Message", "");
            reply.put("Roles", store.table("playRoles", PlayRole.class));
            reply.put("BastmanStyle", store.table("battingStyles", BattingStyle.class));
            reply.put("BallerStyle", store.table("bowlingStyles", BowlingStyle.class));
            return reply;
        });
        server.on("POST", "/api/UpdateUserPlayRole", this::updatePlayRole);
        server.on("POST", "/api/GetUserDetailsByUserType", this::usersByType);
        server.on("POST", "/api/Association", this::associations);
    }

    private Core.User byMobile(String mobile) {
        return store.first("users", Core.User.class, u -> u.Mobile.equals(mobile));
    }

    /** Makes a new OTP for the purpose and number, replacing any earlier one, and sends it by "SMS". */
    private String sendOtp(String purpose, String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(purpose + ":" + mobile, otp);
        System.out.println("SMS to " + mobile + ": " + otp + " is your Rising Players OTP");
        return otp;
    }

    /** True when the OTP is the one waiting for the purpose and number; it is then used up. */
    private boolean useOtp(String purpose, String mobile, String otp) {
        return !otp.isEmpty() && otps.remove(purpose + ":" + mobile, otp);
    }

    private String countryName(int countryId) {
        Core.Country country = core.country(countryId);
        return country == null ? "" : country.CountryName;
    }

    private String stateName(int stateId) {
        Core.State state = core.state(stateId);
        return state == null ? "" : state.StateName;
    }

    private String cityName(int cityId) {
        Core.City city = core.city(cityId);
        return city == null ? "" : city.CityName;
    }

    @SuppressWarnings("unchecked")
    private Object dashboard(Request request) {
        Map<String, Object> live = (Map<String, Object>) matches.liveMatches(request);
        Map<String, Object> reply = StandInServer.reply("LiveMatchStatusId", live.get("StatusId"),
                "LiveMatchMessage", (String) live.get("Message"));
        reply.put("LiveMatchesData", live.get("Data"));
        List<Map<String, Object>> news = new ArrayList<>();
        MediaApi.news(store).forEach(n -> news.add(MediaApi.newsRow(n)));
        reply.put("NewsStatusId", news.isEmpty() ? "204" : "200");
        reply.put("NewsMessage", news.isEmpty() ? "No news yet" : "");
        reply.put("NewsData", news);
        List<MediaApi.Video> videos = MediaApi.featuredVideos(store);
        reply.put("VideoStatusId", videos.isEmpty() ? "204" : "200");
        reply.put("VideoMessage", videos.isEmpty() ? "No featured videos yet" : "");
        reply.put("VideosData", videos);
        return reply;
    }

    private Object login(Request request) {
        Core.User user = byMobile(request.get("mobile"));
        if (user == null) {
            return StandInServer.reply("StatusCode", 404, "Message", "Mobile number is not registered");
        }
        if (!user.Password.equals(request.get("password"))) {
            return StandInServer.reply("StatusCode", 401, "Message", "Incorrect password");
        }
        if (unverified.contains(user.UserId)) {
            return StandInServer.reply("StatusCode", 403, "Message", "Please verify your mobile number first");
        }
        if (!request.get("DeviceId").isEmpty()) {
            user.DeviceId = request.get("DeviceId");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UserId", String.valueOf(user.UserId));
        data.put("UserRoleId", String.valueOf(user.UserType));
        data.put("FullName", user.FullName);
        data.put("Country", String.valueOf(user.Country));
        data.put("Mobile", user.Mobile);
        data.put("Email", user.Email);
        Map<String, Object> reply = StandInServer.reply("StatusCode", 200, "Message", "Login successful");
        reply.put("Data", data);
        return reply;
    }

    private Object forgetPassword(Request request) {
        String mobile = request.get("MobileNo");
        Core.User user = byMobile(mobile);
        if (user == null || unverified.contains(user.UserId)) {
            return StandInServer.reply("StatusCode", "404", "Message", "Mobile number is not registered");
        }
        sendOtp("reset", mobile);
        return StandInServer.reply("StatusCode", "200", "Message", "OTP sent to " + mobile);
    }

    private Object resetPassword(Request request) {
        Core.User user = byMobile(request.get("MobileNo"));
        if (user == null || !useOtp("reset", user.Mobile, request.get("OTP"))) {
            return StandInServer.reply("StatusCode", "400", "Message", "Invalid OTP");
        }
        user.Password = request.get("Password");
        return StandInServer.reply("StatusCode", "200", "Message", "Password changed successfully");
    }

    private Object states(Request request) {
        int countryId = request.getInt("CountryId");
        if (core.country(countryId) == null) {
            return StandInServer.reply("StatusCode", 404, "Message", "No such country");
        }
        Map<String, Object> reply = StandInServer.reply("StatusCode", 200, "Message", "");
        reply.put("Data", store.where("states", Core.State.class, s -> s.CountryId == countryId));
        return reply;
    }

    private Object cities(Request request) {
        int stateId = request.getInt("StateId");
        if (core.state(stateId) == null) {
            return StandInServer.reply("StatusCode", 404, "Message", "No such state");
        }
        Map<String, Object> reply = StandInServer.reply("StatusCode", 200, "Message", "");
        reply.put("Data", store.where("cities", Core.City.class, c -> c.StateId == stateId));
        return reply;
    }

    private Object registerUser(Request request) {
        String mobile = request.get("mobile");
        int userType = request.getInt("UserType");
        if (userType < 1 || userType >= USER_TYPES.length) {
            return StandInServer.reply("StatusCode", 400, "Message", "Please choose Guest, Association or Player");
        }
        if (core.country(request.getInt("Country")) == null) {
            return StandInServer.reply("StatusCode", 400, "Message", "Please select country");
        }
        Core.User user = byMobile(mobile);
        if (user != null && !unverified.contains(user.UserId)) {
            return StandInServer.reply("StatusCode", 409, "Message", "Mobile number is already registered");
        }
        if (user == null) {
            // A number registered again before it was confirmed keeps its record, filled anew
            user = new Core.User();
            user.UserId = store.nextId("users", Core.User.class, u -> u.UserId);
            core.users().add(user);
        }
        user.FullName = request.get("FullName");
        user.Mobile = mobile;
        user.Password = request.get("password");
        user.Email = request.get("email");
        user.UserType = userType;
        user.Country = request.getInt("Country");
        user.DateOfBirth = request.get("DateOfBirth").isEmpty() ? "NA" : request.get("DateOfBirth");
        user.Age = "";
        user.PlayRole = "";
        user.BattingStyle = "";
        user.BowlingStyle = "";
        user.Height = "";
        user.DeviceId = request.get("DeviceId");
        unverified.add(user.UserId);
        sendOtp("verify", mobile);
        Map<String, Object> reply = StandInServer.reply("StatusCode", 200, "Message", "OTP sent to " + mobile);
        reply.put("Data", String.valueOf(user.UserId));
        return reply;
    }

    private Object verifyOtp(Request request) {
        Core.User user = byMobile(request.get("mobile"));
        if (user == null || !useOtp("verify", user.Mobile, request.get("otp"))) {
            return StandInServer.reply("StatusCode", "400", "Message", "Invalid OTP");
        }
        unverified.remove(user.UserId);
        return StandInServer.reply("StatusCode", "200", "Message", "Mobile number verified");
    }

    private Object resendOtp(Request request) {
        Core.User user = core.user(request.getInt("UserId"));
        if (user == null) {
            return StandInServer.reply("StatusCode", "404", "Message", "No such user");
        }
        if (!unverified.contains(user.UserId)) {
            return StandInServer.reply("StatusCode", "400", "Message", "Mobile number is already verified");
        }
        sendOtp("verify", user.Mobile);
        return StandInServer.reply("StatusCode", "200", "Message", "OTP sent to " + user.Mobile);
    }

    private Object userDetails(int userId) {
        Core.User user = core.user(userId);
        if (user == null) {
            return StandInServer.reply("StatusCode", 404, "Message", "No such user");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UserId", user.UserId);
        data.put("UserRoleId", user.UserType);
        data.put("FullName", user.FullName);
        data.put("Mobile", user.Mobile);
        data.put("Email", user.Email);
        data.put("Country", user.Country);
        data.put("CountryName", countryName(user.Country));
        data.put("StateId", user.StateId);
        data.put("StateName", stateName(user.StateId));
        data.put("CityId", user.CityId);
        data.put("CityName", cityName(user.CityId));
        data.put("DateOfBirth", user.DateOfBirth == null || user.DateOfBirth.isEmpty() ? "NA" : user.DateOfBirth);
        data.put("Age", user.Age == null ? "" : user.Age);
        data.put("Url", user.Url);
        Map<String, Object> reply = StandInServer.reply("StatusCode", 200, "Message", "");
        reply.put("Data", data);
        return reply;
    }

    private Object updateUser(Request request) {
        Core.User user = core.user(request.getInt("UserId"));
        if (user == null) {
            return StandInServer.reply("StatusCode", 404, "Message", "No such user");
        }
        user.FullName = request.get("FullName");
        user.Email = request.get("email");
        user.Country = Math.max(request.getInt("Country"), 0);
        user.StateId = Math.max(request.getInt("State"), 0);
        user.CityId = Math.max(request.getInt("City"), 0);
        user.DateOfBirth = request.get("DateOfBirth").isEmpty() ? "NA" : request.get("DateOfBirth");
        user.Age = request.get("Age");
        user.Url = request.get("Url").isEmpty() ? null : request.get("Url");
        Map<String, Object> reply = StandInServer.reply("StatusCode", 200, "Message", "Profile updated successfully");
        reply.put("Data", String.valueOf(user.UserId));
        return reply;
    }

    private Object updateMobile(Request request) {
        Core.User user = core.user(request.getInt("UserId"));
        String newMobile = request.get("NewMobile");
        if (user == null) {
            return StandInServer.reply("StatusCode", 404, "Message", "No such user");
        }
        if (!user.Mobile.equals(request.get("OldMobile"))) {
            return StandInServer.reply("StatusCode", 400, "Message", "Current mobile number does not match");
        }
        if (byMobile(newMobile) != null) {
            return StandInServer.reply("StatusCode", 409, "Message", "Mobile number is already registered");
        }
        user.Mobile = newMobile;
        return StandInServer.reply("StatusCode", 200, "Message", "Mobile number updated");
    }

    private Object updatePlayRole(Request request) {
        Core.User user = core.user(request.getInt("UserId"));
        String role = request.get("PlayRole");
        String batting = request.get("BattingStyle");
        String bowling = request.get("BowlingStyle");
        if (user == null) {
            return StandInServer.reply("statuscode", "404", "message", "No such user");
        }
        if (store.first("playRoles", PlayRole.class, r -> r.UserRole.equals(role)) == null
                || store.first("battingStyles", BattingStyle.class, s -> s.BastmanStyle.equals(batting)) == null
                || store.first("bowlingStyles", BowlingStyle.class, s -> s.BallingStyle.equals(bowling)) == null) {
            return StandInServer.reply("statuscode", "400", "message", "Unknown role or style");
        }
        user.PlayRole = role;
        user.BattingStyle = batting;
        user.BowlingStyle = bowling;
        Map<String, Object> reply = StandInServer.reply("statuscode", "200", "message", "Role updated successfully");
        reply.put("Data", String.valueOf(user.UserId));
        return reply;
    }

    private Object usersByType(Request request) {
        int userType = request.getInt("UserType");
        List<Object> rows = new ArrayList<>();
        for (Core.User user : core.users()) {
            if (user.UserType == userType && !unverified.contains(user.UserId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("UserId", user.UserId);
                row.put("FullName", user.FullName);
                row.put("CountryName", countryName(user.Country));
                row.put("UserTypeName", USER_TYPES[user.UserType]);
                row.put("Url", user.Url);
                rows.add(row);
            }
        }
        Map<String, Object> reply = StandInServer.reply("StatusCode", 200, "Message", "");
        reply.put("Data", rows);
        return reply;
    }

    private Object associations(Request request) {
        int userId = request.getInt("UserId");
        List<Object> rows = new ArrayList<>();
        for (Core.Association association : store.table("associations", Core.Association.class)) {
            // Joined: the user runs the association or plays for one of its teams
            boolean joined = association.UserId == userId || core.teamsOf(userId).stream()
                    .anyMatch(t -> t.AssociationId == association.AssociationId);
            Core.User owner = core.user(association.UserId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("AssociationId", String.valueOf(association.AssociationId));
            row.put("AssociationName", association.AssociationName);
            row.put("Address", association.Address);
            row.put("OfficialPhone", association.OfficialPhone);
            row.put("OfficialEmail", association.OfficialEmail);
            row.put("AssociationLogo", association.AssociationLogo);
            row.put("isJoined", joined);
            row.put("State", stateName(association.StateId));
            row.put("City", cityName(association.CityId));
            row.put("Country", countryName(association.Country));
            row.put("FullName", owner == null ? "" : owner.FullName);
            row.put("Mobile", owner == null ? "" : owner.Mobile);
            row.put("Email", owner == null ? "" : owner.Email);
            row.put("ProfilePic", owner == null ? null : owner.Url);
            rows.add(row);
        }
        Map<String, Object> reply = StandInServer.reply("statuscode", 200, "message", "");
        reply.put("DataList", rows);
        return reply;
    }
}
