/*
 * Holds one main-page entry parsed from JSON and orders entries by their integer order field.
 * parseMainPages reads the wp2app_mainpage array, builds one item per element, and returns them
 * sorted in ascending order.
 */
package com.mivanix.wp.appset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPageItem implements Comparable{
	public String title;
	public String type;
	public String value;
	public int action;
	public String pic;
	public int order;


	/**
	 * Casts the argument, so comparing with any other type throws ClassCastException; the result
	 * comes from compareByOrder.
	 */
	@Override
	public int compareTo(Object obj) {
		MainPageItem c = (MainPageItem) obj;
		return compareByOrder(c);
	}
	public MainPageItem(String title, String type, String value,
			int action, String pic , int order) {
		super();
		this.title = title;
		this.type = type;
		this.value = value;
		this.action = action;
		this.pic = pic;
		this.order=order;
	}
	
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getValue() {
		return value;
	}
	public int getAction() {
		return action;
	}
	public String getPic() {
		return pic;
	}
	public int getOrder() {
		return order;
	}

	public static List parseMainPages(String jsonText)
	{
		final List response = new ArrayList();

		try		
		{
			final JSONArray jsonPageList = new JSONObject(jsonText).
					getJSONArray("wp2app_mainpage");
			for (int i=0;i<jsonPageList.length();i++)
			{
				final JSONObject jsonPage = jsonPageList.getJSONObject(i);
				// action and order arrive as strings and are parsed to ints, and every "localhost"
				// in pic is rewritten to a fixed host.
				response.add(new MainPageItem(jsonPage.getString("title"), 
						jsonPage.getString("type"), 
						jsonPage.getString("value"), 
						Integer.parseInt(jsonPage.getString("action")), 
						jsonPage.getString("pic").replace("localhost", "192.168.1.13"),
						Integer.parseInt(jsonPage.getString("order"))
						));
			}
		}
		catch (JSONException | NumberFormatException e)
		{
			// A bad element stops the loop, but the items already added are kept, sorted and
			// returned.
			e.printStackTrace();
		}
        // Collections.sort is stable, so entries with equal order keep their JSON order; orders 3,
        // 1, 2 come back as 1, 2, 3.
        Collections.sort(response);
		return response;
	}


	/**
	 * Compares explicitly instead of subtracting, so extreme order values cannot overflow; it
	 * returns 1, -1 or 0.
	 */
	public int compareByOrder(MainPageItem other) {
		if (this.getOrder() > other.getOrder()) {
			return 1;
		} else if (this.getOrder() < other.getOrder()) {
			return -1;
		} else {
			return 0;
		}
	}

}
