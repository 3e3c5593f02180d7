/*
 * Stand-in for Google Mobile Ads' AdView, which no registry here serves: an ad service is not
 * rebuilt. F_Youtube only names the type, so it has no members.
 */
package com.google.android.gms.ads;

/**
 * Unlike the library's AdView, which is an Android ViewGroup, this one extends Object.
 */
public class AdView {
}
