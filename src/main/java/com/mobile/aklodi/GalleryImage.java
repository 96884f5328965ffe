/*
 * Plain holder for one album row: id, name and thumbnail file name. DB fills it, and
 * GalleryAdapter reads it, including albumname directly.
 */
package com.mobile.aklodi;

public class GalleryImage 
{
	String albumid;
	String albumname;
	String albumthumb;
	public String getAlbumid() 
	{
		return albumid;
	}
	public void setAlbumid(String albumid) 
	{
		this.albumid = albumid;
	}
	public String getAlbumthumb() 
	{
		return albumthumb;
	}
	public void setAlbumthumb(String albumthumb) 
	{
		this.albumthumb = albumthumb;
	}
	public String getAlbumname() 
	{
		return albumname;
	}
	public void setAlbumname(String albumname) 
	{
		this.albumname = albumname;
	}
}
