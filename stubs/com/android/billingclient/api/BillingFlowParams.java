// Stand-in for the Google Play Billing Library, a billing service that is not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParamsList;
    final String obfuscatedAccountId;
    final String obfuscatedProfileId;

    private BillingFlowParams(Builder builder) {
        productDetailsParamsList = builder.mProductDetailsParamsList;
        obfuscatedAccountId = builder.mObfuscatedAccountId;
        obfuscatedProfileId = builder.mObfuscatedProfileId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> mProductDetailsParamsList;
        private String mObfuscatedAccountId;
        private String mObfuscatedProfileId;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            mProductDetailsParamsList = productDetailsParamsList;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            mObfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String obfuscatedProfileId) {
            mObfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        /**
         * Builds with any list, even null or empty. The real build() throws when no product
         * details are given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails mProductDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                mProductDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(mProductDetails);
            }
        }
    }
}
