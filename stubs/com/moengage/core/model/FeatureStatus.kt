// Stand-in for the core SDK's feature status.
package com.moengage.core.model

class FeatureStatus(val isSdkEnabled: Boolean)
