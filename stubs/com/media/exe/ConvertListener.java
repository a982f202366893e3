// Stand-in for the private A/V library's ConvertListener: result of WavToAacTask (same callbacks as ExecuteListener).
package com.media.exe;

public interface ConvertListener extends ExecuteListener {
}
