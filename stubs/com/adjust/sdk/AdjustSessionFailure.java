// Stand-in for the Adjust SDK, an ad-attribution service that is not rebuilt here.
package com.adjust.sdk;

public class AdjustSessionFailure {
}
