/*
 * Holds one slider entry with a title, picture URL, action code and value. parseSliders reads a
 * list of these from the wp2app_slider array of a JSON object and keeps them in array order.
 */
package com.mivanix.wp.appset;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliderItem {
	
	private String title;
	private String pic;
	private int action;
	private String value;
	
	public SliderItem(String title, String pic, int action, String value) {
		super();
		this.title = title;
		this.pic = pic;
		this.action = action;
		this.value=value;
	}
	
	public String getTitle() {
		return title;
	}
	public String getPic() {
		return pic;
	}
	public int getAction() {
		return action;
	}
	
	
	public String getValue() {
		return value;
	}

	public static List parseSliders(String jsonText)
	{
		final List response = new ArrayList();
		try
		{
			final JSONArray jsonList = new JSONObject(jsonText).getJSONArray("wp2app_slider");
			for (int i=0;i<jsonList.length();i++)
			{
				final JSONObject jsonListItem = jsonList.getJSONObject(i);
				// getInt accepts a JSON number or a numeric string for action, and pic gets the
				// same "localhost" rewrite as main-page items.
				response.add(new SliderItem(jsonListItem.getString("title"), 
						jsonListItem.getString("pic").replace("localhost", "192.168.1.13"),
						jsonListItem.getInt("action"),
						jsonListItem.getString("value")
						));
			}
		}
		catch (JSONException e)
		{
			// On a JSONException the partial list built so far is returned; other exceptions
			// propagate.
			e.printStackTrace();
		}
		return response;
	}

}
