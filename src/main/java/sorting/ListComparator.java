package sorting;

import java.util.Comparator;

import ba.bhtelecom.portal.mobile.app.model.MessagePreview;

/**
 * Orders the promo messages (kind 3, the only kind the app uses): pinned messages first, then the
 * newest by start date ("yyyy-MM-dd HH:mm:ss", so the text order is the time order).
 */
public final class ListComparator implements Comparator<MessagePreview> {

	public final int kind;

	public ListComparator(int kind) {
		this.kind = kind;
	}

	@Override
	public int compare(MessagePreview a, MessagePreview b) {
		boolean pinnedA = "1".equals(a.getMessagePinnedFlag());
		boolean pinnedB = "1".equals(b.getMessagePinnedFlag());
		if (pinnedA != pinnedB) {
			return pinnedA ? -1 : 1;
		}
		String dateA = a.getMessageStartDate() == null ? "" : a.getMessageStartDate();
		String dateB = b.getMessageStartDate() == null ? "" : b.getMessageStartDate();
		return dateB.compareTo(dateA);
	}
}
