/*
 * Named task that runs AbstractBase.updateTop with its context, package name, position and topic,
 * passing null as the final argument.
 */
package unnamed;

import android.content.Context;

public final class TopUpdateTask extends NamedTask {
	public final int position;
	public final String topic;
	public final Context context;
	public final String packageName;

	public TopUpdateTask(Context context, int position, String topic, String packageName) {
		this.position = position;
		this.topic = topic;
		this.context = context;
		this.packageName = packageName;
	}

	@Override
	public final String getName() {
		// Position 2 and topic "news" give the name n_top_update_2_news.
		return "n_top_update_" + this.position + "_" + this.topic;
	}

	@Override
	public final void run() {
		AbstractBase.updateTop(this.context, this.packageName, this.position, this.topic, null);
	}
}
