/*
 * Gson model holding the list of numbers shown in the main screen's number selector.
 */
package me.cyverix.mneselfcare.ui.main;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTNavigationNumbers {

	@SerializedName("numbers")
	public ArrayList<NumberData> numbers;
}
