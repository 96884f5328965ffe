package com.mobile.aklodi;

/**
 * Plain holder for one video row, filled by DB: title, thumbnail path and the Vimeo id.
 */
public class Video
{
	/**
	 * Nothing here checks or defaults the fields, so each getter returns null until its setter has
	 * run.
	 */
	String name;
	String thumbnail;
	String vimeoid;
	public String getName() 
	{
		return name;
	}
	public void setName(String name) 
	{
		this.name = name;
	}
	public String getThumbnail() 
	{
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) 
	{
		this.thumbnail = thumbnail;
	}
	public String getVimeoid() 
	{
		return vimeoid;
	}
	public void setVimeoid(String vimeoid) 
	{
		this.vimeoid = vimeoid;
	}
}
