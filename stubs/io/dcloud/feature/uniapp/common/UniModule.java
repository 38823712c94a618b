// Stand-in for the uni-app runtime, which hosts this plug-in: the base of a module, with the page's instance that the host hands it.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
