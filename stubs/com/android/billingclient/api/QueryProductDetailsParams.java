// Stand-in for the Google Play Billing Library, a billing service that is not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

/**
 * Holds the product list for a details query; each product keeps only its id, since setProductType
 * drops the type Play Billing stores.
 */
public class QueryProductDetailsParams {
    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> mProductList;

        public Builder setProductList(List<Product> productList) {
            mProductList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(mProductList);
        }
    }

    public static class Product {
        final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String mProductId;

            public Builder setProductId(String productId) {
                mProductId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return new Product(mProductId);
            }
        }
    }
}
