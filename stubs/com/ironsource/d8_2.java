// Stand-in for the ironSource SDK's obfuscated com.ironsource.d8 (type only).
package com.ironsource;

public class d8_2 {}
