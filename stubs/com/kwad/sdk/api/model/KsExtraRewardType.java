// Stand-in for the Kuaishou extra-reward type annotation (com.kwad.sdk.api.model.KsExtraRewardType).
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
