/*
 * Wraps each remote call to the sports service in one static method. A POST method builds a
 * parameter map, and a GET method puts its input in the URL; either way the method calls
 * HttpUtility's send, then its no-argument line reader, and joins the returned lines into one
 * string for the caller. The read takes no request, so it relies on the send just before it and
 * must come second. On an IOException the trace is printed and the method returns whatever text it
 * has so far, or null.
 */
package com.lanridor.risingsplayers.utils;

import com.lanridor.risingsplayers.activities.EditProfileActivity;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.activities.RoleActivity;
import com.lanridor.risingsplayers.activities.UpdateMobnoActivity;
import com.lanridor.risingsplayers.auth.LoginActivity;
import com.lanridor.risingsplayers.auth.RegisterActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static calls and keeps no fields of its own. Each method returns the raw reply body
 * with no parsing here, so callers must decode the text themselves.
 */
public class WebUtils {
    public static String getCountryParser(){
        // Starting at null lets the first line be taken as is, with no leading separator. It also
        // means a reply with zero lines returns null rather than an empty string.
        String response = null;
        try {
            HttpUtility.sendGetRequest("https://sports-service.example/api/Country");
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                // Lines are joined with no separator, so line breaks in the reply are dropped. For
                // example, the lines {"a": and 1} join to {"a":1}.
                response = response == null ? line : response + line;
                // Runs inside the loop and prints the growing total each time, so a reply of three
                // lines prints three ever-longer prefixes.
                System.out.println("GetCountryResponseParser : " + response);
            } }
        catch (IOException e) {
            // The exception is not rethrown, so the caller must treat a null return as a failed
            // request.
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Fetches the states of one country by posting its id. The activity is only passed along to
     * the send call and is not used here.
     */
    public static String getStateParser(String countryId, EditProfileActivity editProfileActivity){
        String response = null;

        Map<String, String> params = new HashMap<String, String>();
        // Every POST in this class sends this same token value beside its own fields.
        params.put("token", "YOUR_API_TOKEN");
        params.put("CountryId", countryId);

        try {
            HttpUtility.sendPostRequest("https://sports-service.example/api/State", params, editProfileActivity);
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("GetStateResponseParser : "+response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Same flow as the state lookup, keyed by StateId, and it returns the city list text.
     */
    public static String getCityParser(String stateId, EditProfileActivity editProfileActivity){
        String response = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("StateId", stateId);

        try {
            HttpUtility.sendPostRequest("https://sports-service.example/api/City", params, editProfileActivity);
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("GetCityResponseParser : "+response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Posts the mobile number, password and device id for sign-in and returns the server's raw
     * reply.
     */
    public static String getLogin(String mobile, String password, String deviceid, LoginActivity loginActivity){
        String response = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("DeviceId", deviceid);

        try {
            HttpUtility.sendPostRequest("https://sports-service.example/api/UserLogin", params, loginActivity);
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("LoginResponseParser : "+response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * The usertype argument is sent as UserType, while UserRoleId is always "1" here, whatever the
     * caller passes.
     */
    public static String getRegister(String usertype, String fullname, String country, String email, String mobile, String password, String deviceid, RegisterActivity registerActivity){
        String response = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("UserRoleId", "1");
        params.put("FullName", fullname);
        params.put("Country", country);
        params.put("email", email);
        params.put("mobile", mobile);
        params.put("password", password);
        // Registration sends an empty DateOfBirth, since this method takes no birth date argument.
        params.put("DateOfBirth", "");
        params.put("DeviceId", deviceid);
        params.put("UserType", usertype);
        // the password is left out of the logged copy
        Map<String, String> loggedParams = new HashMap<String, String>(params);
        loggedParams.remove("password");
        System.out.println("register_params: "+loggedParams);

        try {
            // Posts the full params map, not the logged copy.
            HttpUtility.sendPostRequest("https://sports-service.example/api/UserRegistration", params, registerActivity);
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("RegisterResponseParser : "+response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Uses a GET, so the user id travels in the query string and no token parameter is sent.
     */
    public static String getLoginDetails(String userid){
        String response = null;
        System.out.println("userId: "+userid);
        try {
            HttpUtility.sendGetRequest("https://sports-service.example/api/UserRegistration?UserId=" + userid);
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("LoginUserResponseParser : "+response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Posts the edited profile fields under the given UserId. The caller must pass dob and age
     * already formatted as strings, because this method sends them as given.
     */
    public static String getRegisterUpdate(String userId, String fullName, String country, String emailid, String dob, String age, String city, String state, String url, EditProfileActivity editProfileActivity){
        String response = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("FullName", fullName);
        params.put("Country", country);
        params.put("email", emailid);
        params.put("City", city);
        params.put("State", state);
        params.put("DateOfBirth", dob);
        params.put("Age", age);
        params.put("UserId", userId);
        params.put("Url", url);
        // Type is always "i" for this update, so callers cannot change it through this method.
        params.put("Type", "i");
        System.out.println("update_param: "+ params);

        try {
            HttpUtility.sendPostRequest("https://sports-service.example/api/UpdateUser", params, editProfileActivity);
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("RegisterResponseParser_response : "+response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Sends both the old and the new number with the user id, so the server can match the current
     * record before changing it.
     */
    public static String getUpdateMobile(String userId, String oldMobileNo, String newMobileNo, UpdateMobnoActivity updateMobnoActivity){
        String response = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("NewMobile", newMobileNo);
        params.put("OldMobile", oldMobileNo);
        params.put("UserId", userId);

        try {
            HttpUtility.sendPostRequest("https://sports-service.example/api/UpdateMobileNo", params, updateMobnoActivity);
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("RegisterResponseParser : "+response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Posts a single UserType filter and returns the raw text of the matching user list.
     */
    public static String getPlayerOrAssociations(String playerType, HomeActivity homeActivity){
        String response = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("UserType", playerType);

        try {
            HttpUtility.sendPostRequest("https://sports-service.example/api/GetUserDetailsByUserType", params, homeActivity);
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("RegisterResponseParser : "+response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Takes no input and fetches the fixed list of role and style options with a GET.
     */
    public static String getRoleParser() {
        String response = null;
        try {
            HttpUtility.sendGetRequest("https://sports-service.example/api/GetBastmanAndBallingStyle");
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("GetRoleResponseParser : " + response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Posts the chosen role, styles and jersey details for one user. HashMap gives no fixed order,
     * so the logged and sent field order may differ from the order of the put calls.
     */
    public static String getRoleUpdate(String userId, String playRole, String battingStyle, String bowlingStyle, String jerseyName, String jerseyNo, RoleActivity roleActivity){
        String response = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "YOUR_API_TOKEN");
        params.put("UserId", userId);
        params.put("PlayRole", playRole);
        params.put("BowlingStyle", bowlingStyle);
        params.put("BattingStyle", battingStyle);
        params.put("JerseyName", jerseyName);
        params.put("JerseyNo", jerseyNo);

        System.out.println("params_role_update: "+params);

        try {
            // The RoleActivity is passed to the send call in the same place the other methods pass
            // their own activity.
            HttpUtility.sendPostRequest("https://sports-service.example/api/UpdateUserPlayRole", params, roleActivity);
            String[] lines = HttpUtility.readMultipleLinesRespone();
            for (String line : lines) {
                response = response == null ? line : response + line;
                System.out.println("RegisterResponseParser : "+response);
            } }
        catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
