package com.evdaro.psdg.apis.service;

import com.evdaro.care.R;

/**
 * Resource ids of the push-registration service: signing and API keys per brand and environment,
 * and the message used when the service cannot be reached.
 */
public final class ServiceResourceIds {
    public static final int secret_key_lov_prod_sprint = R.string.secret_key_lov_prod_sprint;
    public static final int secret_key_quv_lvo_qa_sprint = R.string.secret_key_quv_lvo_qa_sprint;
    public static final int secret_key_quv_lvo_qa_boost = R.string.secret_key_quv_lvo_qa_boost;
    public static final int secret_key_quv_prod_sprint = R.string.secret_key_quv_prod_sprint;
    public static final int secret_key_quv_prod_boost = R.string.secret_key_quv_prod_boost;
    public static final int android_public_key_sprint = R.string.android_public_key_sprint;
    public static final int android_public_key_boost = R.string.android_public_key_boost;
    public static final int connection_error = R.string.connection_error;

    private ServiceResourceIds() {
    }
}
