/*
 * Callback that receives the finished Resource of a repository operation.
 */
package tv.calsabex.amazontv.data;

import tv.calsabex.amazontv.source.Resource;

public interface RepositoryCallback<T> {
    void onComplete(Resource<T> result);
}
