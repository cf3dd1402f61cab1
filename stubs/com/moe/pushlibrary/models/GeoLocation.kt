// Stand-in for the core SDK's location model.
package com.moe.pushlibrary.models

class GeoLocation(val latitude: Double, val longitude: Double)
