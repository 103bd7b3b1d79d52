/*
 * Collects trade-in agreement entries in the order they are added; each entry holds an agreement
 * id and name, an offer group code and a promo code. The list starts empty, and addInfo rejects
 * null entries. getInfos hands back the backing list itself, so any change made through it is seen
 * by every holder. Entries are value objects whose equals, hashCode and toString cover all four
 * strings, while the list class keeps identity equality.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TradeInInfoList implements Serializable {

    /**
     * The backing ArrayList, created empty for each instance; it keeps duplicates in insertion
     * order.
     */
    private final List<TradeInInfo> infos = new ArrayList();

    /**
     * Returns the live list, not a copy, so callers can add or remove entries directly and bypass
     * the null check in addInfo.
     */
    public final List<TradeInInfo> getInfos() {
        return this.infos;
    }

    /**
     * Appends to the end; a null entry throws, reported under the parameter name info.
     */
    public final void addInfo(TradeInInfo tradeInInfo) {
        Intrinsics.checkNotNullParameter(tradeInInfo, "info");
        this.infos.add(tradeInInfo);
    }

    /**
     * An immutable entry whose constructor requires all four strings to be non-null.
     */
    public static final class TradeInInfo implements Serializable {
        private final String agreementId;
        private final String agreementName;
        private final String offerGroupCode;
        private final String promoCode;

        public TradeInInfo(String agreementId, String agreementName, String offerGroupCode, String promoCode) {
            Intrinsics.checkNotNullParameter(agreementId, "agreementId");
            Intrinsics.checkNotNullParameter(agreementName, "agreementName");
            Intrinsics.checkNotNullParameter(offerGroupCode, "offerGroupCode");
            Intrinsics.checkNotNullParameter(promoCode, "promoCode");
            this.agreementId = agreementId;
            this.agreementName = agreementName;
            this.offerGroupCode = offerGroupCode;
            this.promoCode = promoCode;
        }

        public final String getAgreementId() {
            return this.agreementId;
        }

        public final String getAgreementName() {
            return this.agreementName;
        }

        public final String getOfferGroupCode() {
            return this.offerGroupCode;
        }

        public final String getPromoCode() {
            return this.promoCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof TradeInInfo) {
                    TradeInInfo tradeInInfo = (TradeInInfo) obj;
                    return Intrinsics.areEqual(this.agreementId, tradeInInfo.agreementId) && Intrinsics.areEqual(this.agreementName, tradeInInfo.agreementName) && Intrinsics.areEqual(this.offerGroupCode, tradeInInfo.offerGroupCode) && Intrinsics.areEqual(this.promoCode, tradeInInfo.promoCode);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier chain over agreementId, agreementName, offerGroupCode and promoCode.
            // The null guards yield 0, but the constructor never lets null in.
            String agreementId = this.agreementId;
            int promoHash = 0;
            int afterAgreementId = (agreementId != null ? agreementId.hashCode() : 0) * 31;
            String agreementName = this.agreementName;
            int afterAgreementName = (afterAgreementId + (agreementName != null ? agreementName.hashCode() : 0)) * 31;
            String offerGroupCode = this.offerGroupCode;
            int afterOfferGroupCode = (afterAgreementName + (offerGroupCode != null ? offerGroupCode.hashCode() : 0)) * 31;
            String promoCode = this.promoCode;
            if (promoCode != null) {
                promoHash = promoCode.hashCode();
            }
            return afterOfferGroupCode + promoHash;
        }

        @Override
        public String toString() {
            return "TradeInInfo(agreementId=" + this.agreementId + ", agreementName=" + this.agreementName + ", offerGroupCode=" + this.offerGroupCode + ", promoCode=" + this.promoCode + ")";
        }
    }
}
