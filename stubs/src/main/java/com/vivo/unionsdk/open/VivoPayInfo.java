// Stand-in for the vivo union game SDK (not available here): only the members the channel adapter calls.
package com.vivo.unionsdk.open;

/**
 * In this stub build() keeps only the order number, which payV2 reads; the other Builder values
 * are dropped, whereas vivo's class carries them into the payment.
 */
public class VivoPayInfo {
    private final String cpOrderNo;

    private VivoPayInfo(Builder builder) {
        this.cpOrderNo = builder.cpOrderNo;
    }

    String getCpOrderNo() {
        return cpOrderNo;
    }

    public static class Builder {
        private String appId;
        private String cpOrderNo;
        private String productPrice;
        private String productDes;
        private String productName;
        private String notifyUrl;
        private String vivoSignature;
        private String extUid;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            this.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductPrice(String productPrice) {
            this.productPrice = productPrice;
            return this;
        }

        public Builder setProductDes(String productDes) {
            this.productDes = productDes;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            this.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            this.extUid = extUid;
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(this);
        }
    }
}
