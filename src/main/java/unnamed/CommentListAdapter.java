/*
 * List adapter for comments in the platform's two-line row. The first line joins the user name and
 * date with two spaces, and the second line holds the comment text. setComments only swaps the
 * list reference, so the caller must still notify the adapter for the list view to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.activity.mall.MallCommodityCommentFragment;
import com.fenvero.microearn.entity.mall.CommodityComment;

import java.util.List;

/**
 * Rows of the comment tab currently shown: user and date, then the comment text.
 */
public class CommentListAdapter extends BaseAdapter {
	final MallCommodityCommentFragment fragment;
	private Context context;
	private List comments;

	public CommentListAdapter(MallCommodityCommentFragment fragment, Context context, List comments) {
		this.fragment = fragment;
		this.context = context;
		this.comments = comments;
	}

	public void setComments(List comments) {
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any comments have
		// loaded.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, there is no null check here, so this may only be called while a list is
		// set.
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row uses the same layout, so any recycled view can be filled again as it is.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// The list is untyped and each element is cast here, so every element must be a
		// CommodityComment.
		CommodityComment comment = (CommodityComment) comments.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(comment.getUsername() + "  " + comment.getData());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(comment.getRemark());
		return convertView;
	}
}
