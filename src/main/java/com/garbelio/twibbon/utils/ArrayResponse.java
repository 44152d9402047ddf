/*
 * Models the JSON envelope that each BaseApiService call is parsed into: a record count, an error
 * code and message, and the payload kept as a raw Gson JsonArray. Gson matches the snake_case keys
 * through the SerializedName annotations. Callers then read the elements of data themselves.
 */
package com.garbelio.twibbon.utils;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ArrayResponse {

    @SerializedName("count")
    private Integer countData;

    @SerializedName("error_code")
    private Integer errorCode;

    @SerializedName("error_msg")
    private String errorMessage;

    /**
     * Left as an untyped JsonArray, so each caller turns the elements into its own objects.
     */
    @SerializedName("data")
    private JsonArray data;

    /**
     * Sets all four fields. Gson does not need this argument order, because it fills fields by
     * key.
     */
    public ArrayResponse(Integer errorCode, String errorMessage, JsonArray data, Integer countData){
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
        this.countData = countData;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getCountData() {
        return countData;
    }

    public void setCountData(Integer countData) {
        this.countData = countData;
    }

    public JsonArray getData() {
        return data;
    }

    public void setData(JsonArray data) {
        this.data = data;
    }

    /**
     * A side map for extra key/value pairs that callers store through setAdditionalProperty; a
     * second put under the same name replaces the earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
