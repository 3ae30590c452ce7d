// Stand-in for Google Mobile Ads' VideoController (see MobileAds).
package com.google.android.gms.ads

class VideoController
