/*
 * Stand-in for the AdMob SDK's AdRequest (com.google.ads), which no registry serves: it keeps the
 * keywords that an ad request is made with. No ad is fetched.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

	private Set<String> keywords = new HashSet<String>();

	public AdRequest setKeywords(Set<String> keywords) {
		this.keywords = new HashSet<String>(keywords);
		return this;
	}
}
