/*
 * SQLite cache for album, picture, video and banner data. Each insert method takes a JSON array
 * string and, if StringValidator accepts it, drops and recreates its table before inserting one
 * row per element. Each call therefore replaces the earlier contents. The getters read rows back
 * into GalleryImage or Video lists, or into caption-to-URL maps, by column position, so their
 * indexes depend on the CREATE statements here. Each getter closes its cursor and database before
 * returning.
 */
package com.mobile.aklodi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DB extends SQLiteOpenHelper
{
	/**
	 * Column 0 is always id, and the getters read columns 1 to 3. Reordering columns in any CREATE
	 * statement changes what the getters return.
	 */
	public String querytablebanner="CREATE TABLE banner (id integer PRIMARY KEY,banner_title text,banner_image text)";
	public String querytablealbums="CREATE TABLE albums (id integer PRIMARY KEY,album_id text,album_name text,album_thumb text )";
	public String querytablealbumpics="CREATE TABLE picture (id integer PRIMARY KEY,album_id text,picture_src text,picture_text text )";
	public String droptablealbums="DROP TABLE IF EXISTS 'albums'";
	public String droptablepictures="DROP TABLE IF EXISTS 'picture'";
	public String querytablevideos="CREATE TABLE video (id integer PRIMARY KEY,video_name text,video_img text,video_src text )";
	public String droptablevideos="DROP TABLE IF EXISTS 'video'";
	public String droptablebanner="DROP TABLE IF EXISTS 'banner'";
	
	public Context c;
	  public static final String DATABASE_NAME = "AKLODI.db";
	  /**
	   * Raising this number makes onUpgrade drop all four tables and recreate them empty. Data
	   * comes back only through later insert calls.
	   */
	  public static final int VERSION_NUMBER = 4;
	  
	public DB(Context context) 
	{
		super(context, DATABASE_NAME, null, VERSION_NUMBER);	
		this.c = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// Runs only when the database file is first created.
		db.execSQL(querytablealbums);
		db.execSQL(querytablealbumpics);
		db.execSQL(querytablevideos);
		db.execSQL(querytablebanner);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL(droptablealbums);
		db.execSQL(droptablepictures);
		db.execSQL(droptablevideos);
		db.execSQL(droptablebanner);
        onCreate(db);
		
	}
	/**
	 * JSON that StringValidator rejects leaves the table untouched. An element missing a key
	 * throws JSONException partway through. The table has already been recreated by then, so the
	 * rows before that element stay and the rest are skipped.
	 */
	public void insertAlbums (String albums)
	{
		try 
		{
			if(StringValidator.isJSONValid(albums))
			{
				SQLiteDatabase db = this.getWritableDatabase();
				db.execSQL(droptablealbums);
				db.execSQL(querytablealbums);
				JSONArray arr = new JSONArray(albums);
				for(int i = 0; i < arr.length(); i++)
				{
				    JSONObject obj1 = arr.getJSONObject(i);
				    ContentValues values = new ContentValues();
				    // getString turns non-string JSON values into text, so a numeric id 3 is
				    // stored as "3".
				    values.put("album_id", obj1.getString("album_id"));
				    values.put("album_name", obj1.getString("album_name"));
				    values.put("album_thumb", obj1.getString("album_thumb"));
				    db.insert("albums", null, values);	
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		
    }
	public ArrayList<GalleryImage> getAlbumdata()
	{
		ArrayList<GalleryImage> records=new ArrayList<GalleryImage>();
		// There is no ORDER BY, so rows come back in SQLite's own order.
		String selectQuery ="Select * from albums " ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);       
        // moveToFirst returns false on an empty table, which yields an empty list.
        if(cursor.moveToFirst())
        {
        	do
        	{
        		GalleryImage rec=new GalleryImage();
        		rec.setAlbumid(cursor.getString(1));
        		rec.setAlbumname(cursor.getString(2));
        		rec.setAlbumthumb(cursor.getString(3));
        		records.add(rec);
        	}
        	while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return records;

	}
	public void insertPictures (String pictures)
	{
		try 
		{
			// Same replace-all pattern as insertAlbums. Each picture row keeps the album_id that
			// getAlbumPicturesHash later filters on.
			if(StringValidator.isJSONValid(pictures))
			{
				SQLiteDatabase db = this.getWritableDatabase();
				db.execSQL(droptablepictures);
				db.execSQL(querytablealbumpics);
				JSONArray arr = new JSONArray(pictures);
				for(int i = 0; i < arr.length(); i++)
				{
				    JSONObject obj1 = arr.getJSONObject(i);
				    ContentValues values = new ContentValues();
				    values.put("album_id", obj1.getString("album_id"));
				    values.put("picture_src", obj1.getString("picture_src"));
				    values.put("picture_text", obj1.getString("picture_text"));
				    db.insert("picture", null, values);	
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
	}
	public ArrayList<GalleryImage> getAlbumPictures(String whereClause)
	{
		ArrayList<GalleryImage> records=new ArrayList<GalleryImage>();
		String selectQuery ="Select * from albums " ;
		// A non-empty whereClause is appended straight after the table name, e.g.
		// "where album_id='3'". The query still runs against albums.
		if(!whereClause.isEmpty())
		{
			selectQuery=selectQuery+whereClause;
		}
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);       
        if(cursor.moveToFirst())
        {
        	do
        	{
        		GalleryImage rec=new GalleryImage();
        		rec.setAlbumid(cursor.getString(1));
        		rec.setAlbumname(cursor.getString(2));
        		rec.setAlbumthumb(cursor.getString(3));
        		records.add(rec);
        	}
        	while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return records;
	}
	public HashMap<String,String> getAlbumPicturesHash(String albumid)
	{
		HashMap<String,String> url_maps=new HashMap<String,String>();
		String selectQuery ="Select * from picture " ;
        SQLiteDatabase db = this.getReadableDatabase();
        // The trailing space in selectQuery keeps the joined SQL valid. The album id is bound
        // through the ? placeholder rather than joined into the text.
        Cursor cursor = db.rawQuery(selectQuery+"where album_id=?", new String[]{albumid});       
        if(cursor.moveToFirst())
        {
        	do
        	{
        		// Key is caption plus ";" plus a random base-32 suffix, so repeated captions do
        		// not overwrite each other in the map. Consumers must split at ';' to recover the
        		// caption. Only the rows of the given album are returned.
        		url_maps.put(cursor.getString(3)+";"+new BigInteger(130, new SecureRandom()).toString(32), "http://studio.example/upload/"+cursor.getString(2));
        	}
        	while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return url_maps;
	}
	public HashMap<String,String> getRandomPictures ()
	{
		HashMap<String,String> url_maps=new HashMap<String,String>();
		// RANDOM() order with LIMIT 10 gives up to ten banners in a new order on each call.
		String selectQuery ="SELECT * FROM banner ORDER BY RANDOM() LIMIT 10" ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);       
        if(cursor.moveToFirst())
        {
        	do
        	{
        		// Column 1 (banner_title) is the caption and column 2 (banner_image) is the file
        		// name added to the upload URL. The key uses the same ';' suffix rule as
        		// getAlbumPicturesHash: 130 random bits in base 32 give at most 26 characters.
        		url_maps.put(cursor.getString(1)+";"+new BigInteger(130, new SecureRandom()).toString(32), "http://studio.example/upload/"+cursor.getString(2));
        	}
        	while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return url_maps;
	}
	
	public void insertVideos(String videos) 
	{
		try 
		{
			// Same replace-all pattern, with the three video fields.
			if(StringValidator.isJSONValid(videos))
			{
				SQLiteDatabase db = this.getWritableDatabase();
				db.execSQL(droptablevideos);
				db.execSQL(querytablevideos);
				JSONArray arr = new JSONArray(videos);
				for(int i = 0; i < arr.length(); i++)
				{
				    JSONObject obj1 = arr.getJSONObject(i);
				    ContentValues values = new ContentValues();
				    values.put("video_name", obj1.getString("video_name"));
				    values.put("video_img", obj1.getString("video_img"));
				    values.put("video_src", obj1.getString("video_src"));
				    db.insert("video", null, values);	
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
	}
	public ArrayList<Video> getVideos()
	{
		ArrayList<Video> records=new ArrayList<Video>();
		String selectQuery ="Select * from video " ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);       
        if(cursor.moveToFirst())
        {
        	do
        	{
        		Video rec=new Video();
        		rec.setName(cursor.getString(1));
        		rec.setThumbnail(cursor.getString(2));
        		// Column 3 (video_src) is stored in the Video's vimeoid field.
        		rec.setVimeoid(cursor.getString(3));
        		records.add(rec);
        	}
        	while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return records;

	}
	public void insertBanners(String banners)
	{
		try 
		{
			// Banner rows hold only a title and an image file name, and getRandomPictures reads
			// them back.
			if(StringValidator.isJSONValid(banners))
			{
				SQLiteDatabase db = this.getWritableDatabase();
				db.execSQL(droptablebanner);
				db.execSQL(querytablebanner);
				JSONArray arr = new JSONArray(banners);
				for(int i = 0; i < arr.length(); i++)
				{
				    JSONObject obj1 = arr.getJSONObject(i);
				    ContentValues values = new ContentValues();
				    values.put("banner_title", obj1.getString("banner_title"));
				    values.put("banner_image", obj1.getString("banner_image"));
				    db.insert("banner", null, values);	
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
