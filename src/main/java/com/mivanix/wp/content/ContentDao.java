/*
 * Reads and writes the content database, which holds comments, app posts, categories, full post
 * details and the links between posts and categories. open() must be called first: it makes
 * ContentDbHelper copy the bundled content.db if needed, which also sets the static directory the
 * open path uses. Query methods turn cursor rows into Comment, AppPost, Category, PostItem or
 * TermItem objects in column order. The bulk saves for comments, posts and categories clear their
 * table and reinsert the list. Post details are saved per post by deleting and reinserting the row
 * and then replacing that post's links in h_post_cat.
 */
package com.mivanix.wp.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ContentDao {

	SQLiteDatabase database;
	ContentDbHelper  helper;
    Context context;

	public ContentDao(Context _c) {
		helper = new ContentDbHelper (_c);
        context=_c;
	}

	public void open()  {
        helper.ensureCopied();
        // dbDirectory is only set during ensureCopied, so this line depends on the call above.
        database=SQLiteDatabase.openDatabase(ContentDbHelper.dbDirectory+ContentDbHelper.dbName, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public void close(){
        database.close();
	}

	/**
	 * Results come back ordered by comment_date, and a null whereClause selects every comment.
	 */
	public List queryComments(String whereClause, String... whereArgs) {
		String[] dataColumn=new String[]{"comment_id","comment_post_id","comment_author",
				"comment_date","comment_content","comment_parent"};

		List result = new ArrayList();

		Cursor cursor=database.query("h_comment", dataColumn, whereClause, whereArgs, null, null, "comment_date");
		// An empty result leaves the cursor after the last row, so an empty list is returned.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			result.add(new Comment(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),
					cursor.getString(3),cursor.getString(4),cursor.getInt(5)));
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}

	public void saveComments(List comments) {
		// The table is emptied before inserting, so the saved comments replace all earlier ones
		// instead of merging with them.
		database.delete("h_comment", "", null);
		// The single ContentValues is reused, and all six keys are overwritten on each pass.
		ContentValues initialValues=new ContentValues();
		for (int i=0;i<comments.size();i++){
			initialValues.put("comment_id", ((Comment)comments.get(i)).getId());
			initialValues.put("comment_post_id", ((Comment)comments.get(i)).getPostId());
			initialValues.put("comment_author", ((Comment)comments.get(i)).getAuthor());
			initialValues.put("comment_date", ((Comment)comments.get(i)).getDate());
			initialValues.put("comment_content", ((Comment)comments.get(i)).getContent());
			initialValues.put("comment_parent", ((Comment)comments.get(i)).getParentId());
			database.insert("h_comment", null, initialValues);
		}
	}
	public List queryPosts(String whereClause, String... whereArgs) {

		String[] dataColumn=new String[]{"post_id","post_author","post_date","post_content","post_title",
				"comment_count","comment_status","post_pic","post_order","menu","Type","Metadata","icon"};

		List result = new ArrayList();

		// Rows are ordered by post_order; the column order here must match the AppPost
		// constructor arguments.
		Cursor cursor=database.query("h_appost", dataColumn, whereClause, whereArgs, null, null, "post_order");
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			result.add(new AppPost(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4),
					cursor.getInt(5), cursor.getString(6), cursor.getString(7),cursor.getInt(8), cursor.getInt(9),
					cursor.getInt(10),cursor.getString(11),cursor.getString(12)));
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}

	public void savePosts(List posts) {
		// Uses the same clear-then-insert pattern as saveComments; the thirteen columns put here
		// mirror the thirteen read by queryPosts.
		database.delete("h_appost", "", null);
        ContentValues initialValues=new ContentValues();
		for (int i=0;i<posts.size();i++){
			initialValues.put("post_id", ((AppPost)posts.get(i)).getId());
			initialValues.put("post_author", ((AppPost)posts.get(i)).getAuthor());
			initialValues.put("post_date", ((AppPost)posts.get(i)).getDate());
			initialValues.put("post_content", ((AppPost)posts.get(i)).getContent());
			initialValues.put("post_title", ((AppPost)posts.get(i)).getTitle());
			initialValues.put("comment_count", ((AppPost)posts.get(i)).getCommentCount());
			initialValues.put("comment_status", ((AppPost)posts.get(i)).getCommentStatus());
			initialValues.put("post_pic", ((AppPost)posts.get(i)).getPic());
			initialValues.put("post_order",((AppPost)posts.get(i)).getOrder());
			initialValues.put("menu",((AppPost)posts.get(i)).getMenu());
			initialValues.put("Type",((AppPost)posts.get(i)).getType());
			initialValues.put("Metadata",((AppPost)posts.get(i)).getData());
			initialValues.put("icon",((AppPost)posts.get(i)).getIconUrl());
			database.insert("h_appost", null, initialValues);
		}
	}

	/**
	 * Only checks whether at least one h_cats row has the given parent; none of the row's columns
	 * are read.
	 */
	public boolean hasChildCategories(int parentCatId){
		String[] dataColumns = new String[]{"term_id","name","parent","count", "description"};
		
		Cursor cursor=database.query("h_cats", dataColumns, "parent="+parentCatId, null, null, null, null);
		cursor.moveToFirst();
		// moveToFirst on an empty result leaves the cursor after the last row, so hasChildren is
		// false exactly when no row matched.
		boolean hasChildren = !cursor.isAfterLast();
		cursor.close();
		return hasChildren;
	}
	/**
	 * Returns only the direct children of parentCatId, in whatever order SQLite yields, since no
	 * ORDER BY is given.
	 */
	public List getChildCategories(int parentCatId){

		String[] dataColumn=new String[]{"term_id","name","parent","count", "description"};

		List result = new ArrayList();

		Cursor cursor=database.query("h_cats", dataColumn, "parent='"+ parentCatId+"'", null, null, null, null);
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			result.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),cursor.getInt(3), cursor.getString(4)));
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}

	public List queryCategories(String whereClause, String... whereArgs) {

		String[] dataColumn=new String[]{"term_id","name","parent","count", "description"};

		List result = new ArrayList();

		// Sorted by name; the whereClause and its arguments are passed to SQLite unchanged.
		Cursor cursor=database.query("h_cats", dataColumn, whereClause, whereArgs, null, null, "name");
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			result.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),cursor.getInt(3), cursor.getString(4)));
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}

	public void saveCategories(List cats) {
		database.delete("h_cats", "", null);

        ContentValues initialValues=new ContentValues();
		for (int i=0;i<cats.size();i++){
			initialValues.put("term_id", ((Category)cats.get(i)).getId());
			initialValues.put("name", ((Category)cats.get(i)).getName());
			initialValues.put("parent", ((Category)cats.get(i)).getParentId());
			initialValues.put("count", ((Category)cats.get(i)).getCount());
			initialValues.put("description", ((Category)cats.get(i)).getDescription());
			database.insert("h_cats", null, initialValues);
		}
	}
	
	/**
	 * Joins the post's h_post_cat rows to h_cats on term_taxonomy_id = term_id and returns the
	 * category names as strings; a post with no links yields an empty list.
	 */
	public List getPostCategoryNames(int postID){
		List result=new ArrayList();
		String queryString="select h_cats.[name] from h_post_cat\n" +
				"join h_cats on (h_post_cat.[term_taxonomy_id]=h_cats.[term_id])\n" +
				"where post_id ="+Integer.toString(postID);
		Cursor c=database.rawQuery(queryString, null);
		c.moveToFirst();
		while(!c.isAfterLast()){
			result.add(c.getString(0));
			c.moveToNext();
		}
		c.close();
		return result;
	}
	
	public void savePostCategories(List categories,int postId)
	{
		// Only this post's links are removed first, so other posts' links are untouched and
		// repeated saves don't duplicate rows.
		database.delete("h_post_cat", "post_id="+String.valueOf(postId),null);

        ContentValues args=new ContentValues();
		for (int i=0;i<categories.size();i++){
			// post_id is re-put each pass next to the new term id, so each insert writes one post
			// and category pair.
			args.put("post_id",postId);
			args.put("term_taxonomy_id", (Integer)categories.get(i));
			database.insert("h_post_cat", null, args);
		}		
	}

	/**
	 * Runs one extra name query per returned row through getPostCategoryNames, so each PostItem
	 * comes back with categories filled, while categoryIds is left empty.
	 */
	public List queryPostDetails(String whereClause) {
		String[] dataColumn=new String[]{"post_id","post_author","post_date",
				"post_content","post_title", "comment_count","comment_status","post_pic","post_link","post_cf"};

		List result = new ArrayList();

		Cursor cursor=database.query("h_post",dataColumn, whereClause, null, null, null, null);

		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			PostItem pitem=new PostItem(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), cursor.getString(4),
					cursor.getInt(5), cursor.getString(6), cursor.getString(7));
			pitem.categories=getPostCategoryNames(pitem.id);
			// link and customFields are not constructor arguments, so they are set after
			// construction from columns 8 and 9.
			pitem.link=cursor.getString(8);
			pitem.customFields = cursor.getString(9);
			result.add(pitem);
			cursor.moveToNext();
		}
		cursor.close();
		
			return result;

	}

	/**
	 * Returns the raw post_id and term_taxonomy_id pairs as TermItem objects, with no join or
	 * ordering.
	 */
	public List queryPostCategories(String whereClause) {
		String[] dataColumn=new String[]{"post_id","term_taxonomy_id"};

		List result = new ArrayList();

		Cursor cursor=database.query("h_post_cat", dataColumn, whereClause, null, null, null, null);
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			result.add(new TermItem(cursor.getInt(0), cursor.getInt(1)));
			cursor.moveToNext();
		}
		cursor.close();		
		return result;

	}

	/**
	 * Unlike the other bulk saves, this one does not clear the table. Each post replaces only its
	 * own row, and posts missing from the list stay stored.
	 */
	public void savePostDetails(List details) {
		ContentValues initialValues=new ContentValues();
		for (int i=0;i<details.size();i++){
			initialValues.put("post_id",((PostItem)details.get(i)).getId());
			initialValues.put("post_author", ((PostItem)details.get(i)).getAuthor());
			initialValues.put("post_date", ((PostItem)details.get(i)).getDate());
			initialValues.put("post_content", ((PostItem)details.get(i)).getContent());
			initialValues.put("post_title", ((PostItem)details.get(i)).getTitle());
			initialValues.put("comment_count", ((PostItem)details.get(i)).getCommentCount());
			initialValues.put("comment_status", ((PostItem)details.get(i)).getStatus());
			initialValues.put("post_pic", ((PostItem)details.get(i)).getPic());
			initialValues.put("post_link", ((PostItem)details.get(i)).getLink());
			initialValues.put("post_cf", ((PostItem)details.get(i)).getCustomFields());
			// Deleting before inserting makes a repeated save replace the earlier row instead of
			// adding a second one.
			database.delete("h_post", "post_id='"+((PostItem)details.get(i)).getId()+"'", null);
			database.insert("h_post", null, initialValues);
			
			// The category ids are stored as they are, so those elements must be Integers.
			savePostCategories(((PostItem)details.get(i)).categoryIds,((PostItem)details.get(i)).id);
		}
		
	}

	/**
	 * Single-post form of savePostDetails, with the same delete-then-insert by id and the same
	 * category save.
	 */
	public void savePostDetail(PostItem details) {
		ContentValues initialValues=new ContentValues();

		initialValues.put("post_id",details.getId());
		initialValues.put("post_author",details.getAuthor());
		initialValues.put("post_date", details.getDate());
		initialValues.put("post_content", details.getContent());
		initialValues.put("post_title", details.getTitle());
		initialValues.put("comment_count", details.getCommentCount());
		initialValues.put("comment_status", details.getStatus());
		initialValues.put("post_pic", details.getPic());
		initialValues.put("post_link", details.getLink());
		initialValues.put("post_cf", details.getCustomFields());
		database.delete("h_post", "post_id='"+details.getId()+"'", null);
		database.insert("h_post", null, initialValues);

		// The categoryIds elements must be Integers, because savePostCategories casts each one.
		savePostCategories(details.categoryIds,details.id);
			
		
	}
}
