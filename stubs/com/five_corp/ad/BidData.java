// Stand-in for the Five SDK's BidData.
package com.five_corp.ad;

public class BidData {
}
