// Stand-in for the Vungle SDK's AdPayload.
package com.vungle.ads.internal.model;

public class AdPayload {}
