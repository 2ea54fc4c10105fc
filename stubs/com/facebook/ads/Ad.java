// Stand-in for the Audience Network ads SDK, which is not rebuilt here: an ad, as its listener
// callbacks receive it.
package com.facebook.ads;

public interface Ad {
}
