/*
 * Plain data holder for one banner entry: id, title, picture URL and the URL opened on a tap, each
 * with an unchecked getter and setter. AdBannerView reads only pic.
 */
package com.gardelor.widget.banner;

/**
 * One banner from pic.php: the picture shown and the article page a tap opens.
 */
public class AdInfo {

	private String id;
	private String title;
	/** Picture URL. */
	private String pic;
	/** URL of the page opened on a tap. */
	private String artcile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getArtcile() {
		return artcile;
	}

	public void setArtcile(String artcile) {
		this.artcile = artcile;
	}
}
