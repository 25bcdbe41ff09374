package com.lanridor.risingsplayers.parsers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The OTP arrives in the response body as a string.
 */
public class ForgotPasswordRequestParser implements Serializable {

    @SerializedName("StatusCode")
    public String StatusCode;

    @SerializedName("Message")
    public String Message;

    @SerializedName("OTP")
    public String OTP;

}
