// Stand-in for UIL's QueueProcessingType: order in which queued loads run.
package com.nostra13.universalimageloader.core.assist;

public enum QueueProcessingType {
	FIFO, LIFO
}
