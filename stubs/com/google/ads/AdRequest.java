// Stand-in for AdMob's ad request, an ad service.
package com.google.ads;

public class AdRequest {
}
