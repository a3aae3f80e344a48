// Stand-in for GDT's AdError: the reason no ad came (never produced here, the plain ads always load).
package com.qq.e.comm.util;

public class AdError {
}
