/*
 * Fetches a named A/B test from Adobe Target and turns its JSON content into an ABcta, delivered
 * through an RxJava Single. Each subscription builds a TargetRequest whose callback parses the
 * returned string with the injected Moshi. The callback then ends the Single with either the
 * parsed value or an error, and the whole Single is passed through useAllUtilsSingle before it is
 * returned.
 */
package app.analytics;

import android.util.Log;

import app.datasource.RxExtensionsKt;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetRequest;
import com.evdaro.core.analytics.ABTestRepository;
import com.evdaro.core.cta.entities.ABcta;
import com.squareup.moshi.Moshi;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.collections.CollectionsKt;

/*
 * Get A/B test from Adobe Target
 *
 * */

public final class AbTestCtaRepository implements ABTestRepository {

    /*Json object parser*/
    private final Moshi moshi;

    public AbTestCtaRepository(Moshi moshi) {
        this.moshi = moshi;
    }


    public final Moshi getMoshi() {
        return this.moshi;
    }

    /*Get A/B test by name. Emits a new value and completes, or returns a error*/
    @Override
    public Single<ABcta> getABTestCta(final String testName) {
        // Single.create is lazy, so nothing is sent until subscription, and each new subscriber
        // sends its own request.
        return RxExtensionsKt.useAllUtilsSingle(Single.create(new SingleOnSubscribe<ABcta>() {
            @Override
            public final void subscribe(final SingleEmitter<ABcta> emitter) {
                TargetRequest request = new TargetRequest(testName, null, null, new AdobeCallback<String>() {
                    @Override
                    public final void call(String abCta) {
                        Log.d("cew", "Success, ab test string: " + abCta);
                        // A null or empty response ends in an error rather than a success, because
                        // a Single must emit a value.
                        if (abCta == null || abCta.length() == 0) {
                            emitter.onError(new Exception("AB CTA is null or empty"));
                        } else {
                            try {
                                // Moshi's fromJson returns null for a JSON null literal and throws
                                // on malformed or mismatched JSON, and both cases end the Single
                                // with an error.
                                ABcta parsedCta = AbTestCtaRepository.this.getMoshi().adapter(ABcta.class).fromJson(abCta);
                                if (parsedCta != null) {
                                    emitter.onSuccess(parsedCta);
                                } else {
                                    emitter.onError(new Exception("AB CTA cannot be parsed into ABcta.class"));
                                }
                            } catch (Exception parseError) {
                                emitter.onError(parseError);
                            }

                        }
                    }
                });

                try {
                    // An exception thrown synchronously while handing over the request list also
                    // ends the Single with that error.
                    Target.c(CollectionsKt.listOf(request), null);
                } catch (Exception targetError) {
                    emitter.onError(targetError);
                }

            }
        }));
    }

}
