// Stand-in for the Five ad SDK's obfuscated internal.m (an error; type only).
package com.five_corp.ad.internal;

public class m_2 {}
