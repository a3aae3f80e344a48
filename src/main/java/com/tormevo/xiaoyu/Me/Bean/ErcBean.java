/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.tormevo.xiaoyu.Me.Bean;

public class ErcBean {
}
