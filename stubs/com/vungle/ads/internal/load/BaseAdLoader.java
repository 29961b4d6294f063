// Stand-in for the Vungle SDK's BaseAdLoader.
package com.vungle.ads.internal.load;

public abstract class BaseAdLoader {}
