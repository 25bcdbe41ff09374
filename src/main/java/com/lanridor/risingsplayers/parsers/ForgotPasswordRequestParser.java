package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply carries no OTP: it reaches the user by SMS, and the server checks it at the reset.
 */
public class ForgotPasswordRequestParser implements Serializable {

    @SerializedName("StatusCode")
    public String StatusCode;

    @SerializedName("Message")
    public String Message;

    @SerializedName("OTP")
    public String OTP;

}
