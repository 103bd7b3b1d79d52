/*
 * Holds the outcome of a call: a success flag, a result of any type and lists of error and warning
 * codes. getErrors and getWarnings create an empty list on first use, so BaseResponse.addError can
 * append without a null check. The success flag is not tied to the lists, so adding to the error
 * list directly leaves the flag unchanged.
 */
package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This shows the information of all types of response.
 */

public class StandardResponse implements Serializable {

  @SerializedName("errors")
  private List<StandardCode> mErrors;

  /**
   * Declared as Object, so Gson has no concrete type to bind: a JSON object comes back as a map
   * and a number as a double.
   */
  @SerializedName("result")
  private Object mResult;

  @SerializedName("success")
  private boolean mSuccess;

  @SerializedName("warnings")
  private List<StandardCode> mWarnings;

  public List<StandardCode> getErrors() {

    if (mErrors == null) {
      mErrors = new ArrayList<StandardCode>();
    }
    return mErrors;
  }

  public Object getResult() {
    return mResult;
  }

  public List<StandardCode> getWarnings() {

    if (mWarnings == null) {
      mWarnings = new ArrayList<StandardCode>();
    }
    return mWarnings;
  }

  public boolean isSuccess() {
    return mSuccess;
  }

  public void setErrors(final List<StandardCode> errors) {
    this.mErrors = errors;
  }

  public void setResult(final Object result) {
    this.mResult = result;
  }

  public void setSuccess(final boolean success) {
    this.mSuccess = success;
  }

  public void setWarnings(final List<StandardCode> warnings) {
    this.mWarnings = warnings;
  }
}
