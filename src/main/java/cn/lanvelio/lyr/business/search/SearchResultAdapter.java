/*
 * Binds SearchItem rows using one item layout with two sections. Dynamic results show the
 * common_base_item section with avatar, author and title, and every other type shows the
 * search_item_cotent section with image, author, source, time and title. Titles are drawn through
 * highlightMatches with the keyword SearchFragment sets on each search. Each bind also attaches an
 * ItemClickHandler carrying the row's position.
 */
package cn.lanvelio.lyr.business.search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.search.SearchItem;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchResultAdapter extends BaseRecyclerAdapter2<SearchItem> {

	/**
	 * Set on each search click. highlightMatches passes it to Pattern.quote, so it must be
	 * non-null by the first bind.
	 */
	private String keyword;
	private String searchType;
	
    public SearchResultAdapter(Context context, List<SearchItem> items, int resId) {
        super(context, items, resId);

    }
    public SearchResultAdapter(Context context, List<SearchItem> items, int resId, int headerLayoutResId) {
        super(context, items, resId, headerLayoutResId);
    }
    
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

    @Override
    public void onBindItem(CommentHolder holder, final int position) {
    	// searchType must be set before the first bind, because it is dereferenced here.
    	if(searchType.equals("dynamic")){
    		// Both sections are set on every bind because a recycled holder keeps whatever the
    		// previous item set.
    		holder.setVisibility(R.id.search_item_cotent, View.GONE);
    		holder.setVisibility(R.id.common_base_item, View.VISIBLE);
            holder.loadImage(R.id.head_img_d, items.get(position).getHead(), R.drawable.default_icon,
                             context.getResources().getDimensionPixelSize(R.dimen.spaceX45), context.getResources().getDimensionPixelSize(R.dimen.spaceX45));

            String s = ((SearchItem) getItem(position)).getAuthor();
            String content = ((SearchItem) getItem(position)).getTitle();
            if (!StringUtils.isNullOrEmpty(((SearchItem) getItem(position)).getAuthor())) {
            holder.setText(R.id.doctor_name_d, ((SearchItem) getItem(position)).getAuthor());
            } else {
            	holder.setText(R.id.doctor_name_d, "");
            }
            
            if (!StringUtils.isNullOrEmpty(((SearchItem) getItem(position)).getTitle())) {
                holder.setText(R.id.content_d, ((SearchItem) getItem(position)).getTitle());
                } else {
                	holder.setText(R.id.content_d, "");
                }
            
            // This replaces the plain text set on content_d just above with the spanned title, or
            // with empty text when the title is null.
            highlightMatches(holder, keyword, ((SearchItem) getItem(position)).getTitle(), R.id.content_d);
    	}else{
    		holder.setVisibility(R.id.common_base_item, View.GONE);
    		holder.setVisibility(R.id.search_item_cotent, View.VISIBLE);
	    	// The image is capped at a third of the screen width with a 16:9 height. A 1080-pixel
	    	// screen gives 360 by 202.5, rounded to 203 for loading.
	    	int imgMaxWidth = DeviceUtils2.getScreenWidth(context) / 3;
	        float imgMaxHeight = imgMaxWidth * 9 / 16f;
	        // With no image URL the whole image layout is hidden and the play marker is left
	        // untouched.
	        if (!StringUtils.isNullOrEmpty(items.get(position).getHead())) {
	            holder.setVisibility(R.id.course_image_layout, View.VISIBLE);
	            holder.setHeightRatio(R.id.imgeview_text_img, imgMaxHeight);
	            holder.setMaxWidth(R.id.imgeview_text_img, imgMaxWidth);
	            holder.setMaxHeightRatio(R.id.imgeview_text_img, imgMaxHeight);
	    	holder.loadImage(R.id.imgeview_text_img, items.get(position).getHead(), R.drawable.video_list, imgMaxWidth, Math.round(imgMaxHeight));
	        // Statuses "1" and "2", the ones DetailOpener opens, show the play marker, and any
	        // other status hides it.
	        if(items.get(position).getCourseStatus().equals("1") || items.get(position).getCourseStatus().equals("2")){
	        	holder.setVisibility(R.id.item_play_demand, View.VISIBLE);
	        }else {
	        	holder.setVisibility(R.id.item_play_demand, View.GONE);
	        }
	        } else {
	        	holder.setVisibility(R.id.course_image_layout, View.GONE);
	        }
	        
	        
	        SearchItem bean = (SearchItem) getItem(position);
	        if (!StringUtils.isNullOrEmpty(bean.getAuthor())) {
	        	holder.setText(R.id.author, bean.getAuthor());
	        } else {
	        	holder.setText(R.id.author, "");
	        }
	        
	        if (!StringUtils.isNullOrEmpty(bean.getSource())) {
	        	holder.setText(R.id.source, bean.getSource());
	        } else {
	        	holder.setText(R.id.source, "");
	        }
	        
	        if (!StringUtils.isNullOrEmpty(bean.getOnlineTime())) {
	            holder.setText(R.id.time, DateUtils.getRelativeTime(bean.getOnlineTime()));
	        } else {
	        	holder.setText(R.id.time, "");
	        }
	    	
	        // The title view gets its text only through this call.
	        highlightMatches(holder, keyword, bean.getTitle(), R.id.title);
    	}
        // A new handler is attached on each bind, so it forwards the position this row was last
        // bound at.
        holder.setOnClickListener(R.id.search_list_item_layout, new ItemClickHandler(this, position));
    }
    
    /**
     * Colors every literal occurrence of the keyword in dataString, then sets the text even when
     * nothing matches. A missing dataString sets an empty text.
     */
    public void highlightMatches(CommentHolder holder, String keywordString, String dataString, int id) {
        SpannableString ss = new SpannableString(dataString == null ? "" : dataString);
        // The keyword is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(keywordString));
        Matcher matcher = pattern.matcher(ss);
        // Matching is case-sensitive. For keyword "ab" and title "abcab", the loop colours ranges
        // 0–2 and 3–5.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_span_hilght_main)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.setSpannedText(id, ss);
    }
}
