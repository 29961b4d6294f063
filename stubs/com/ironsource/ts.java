// Stand-in for the ironSource SDK's obfuscated ts.
package com.ironsource;

public class ts {}
