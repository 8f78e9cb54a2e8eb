package com.DraroRa.Download;

import com.amazon.dcp.kcpsdk.common.Action;
import com.amazon.dcp.kcpsdk.common.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A DownloadAction is responsible for handling the downloads
 * The workflow inside the download is something like this:
 * 1. Download Manifest is known
 * 2. Download Engine instantiates the action here,
 *    Passes download engine settings
 * 3. Parse the manifest, creates manifest object
 * 4. For each entry in the manifest, tells the delegate to download it
 * 5. Delegate downloads it. Delegate marks the callback and increments the action specific counter
 * 6. The action after all the delegates are done, lets the
 *    engine know that all the work was done
 */
public class DownloadAction extends Action {
    /**
     * List of in flight downloads
     */
    private final List<SingleDownload> mInFlightDownloads;
    
    /**
     * Downloads Settings
     */
    private final DownloadEngineSettings mSettings;
    
    /**
     * Parser used for parsing the manifest
     */
    private final ManifestParser mParser;
    
    /**
     * DownloadManifest derived by parsing the manifest
     */
    private DownloadManifest mDownloadManifest;
    
    /**
     * Number of downloads that have completed
     */
    private int mNumItemsCompleted;
    
    /**
     * Synchronization object
     */
    private final Object[] mLock = new Object[0];
    
    /**
     * Reference to the engine
     */
    private final DownloadEngine mEngine;
    
    /**
     * Constructor
     * @param engine Engine that owns this action
     * @param builder Builder for the download settings
     */
    public DownloadAction(DownloadEngine engine,
            DownloadEngineSettingsBuilder builder) {
        mEngine = engine;
        mParser = new ManifestParser();
        mSettings = builder.build();
        mInFlightDownloads = new ArrayList<SingleDownload>();
    }
    
    @Override
    public void start() {
        // Validate the manifest
        if (mSettings.getManifest() == null) {
            Log.error("DownloadAction: Could not start as manifest was not set");
            return;
        }
        
        // Parse the manifest
        mParser.parse(mSettings.getManifest());
        
        // Review parse results
        if (mParser.getParseError() == ManifestParserError.ManifestParserErrorInvalidFormat) {
            Log.error("DownloadAction: Could not start as the manifest"
                    + " content is of unrecogonizable format");
            return;
        }
        
        // Review parse results
        if (mParser.getParseError() == ManifestParserError.MainfestParserErrorInvalidJson) {
            Log.error("DownloadAction: Could not start as the manifest"
                    + " content is corrupt");
            return;
        }
        
        // Download Manifest
        mDownloadManifest = mParser.getDownloadManifest();
        if (!mDownloadManifest.isValid()) {
            Log.error("DownloadAction: Invalid DownloadManifest");
            return;
        }
        
        // A download item = a download unit that needs to be downloaded
        // Each such item is encapsulated in the delegate argument
        final IDownloadEngineDelegate delegate = mSettings.getDownloadEngineDelegate();
        
        // Tell the delegate to download each download unit separately
        for (int i = 0; i < mDownloadManifest.getNumDownloadItems(); i++) {
            // Create the single download object
            SingleDownload d = new SingleDownload();
            
            // Add to in flight downloads
            mInFlightDownloads.add(d);
            
            // Delegate
            delegate.downloadItem(mEngine, mDownloadManifest.getDownloadItem(i), d);
        }
        
        // All the downloads are submitted at the same time
    }
    
    private class SingleDownload extends DownloadEngineCallback {
        /**
         * Synchronization
         */
        private final Object[] mLock = new Object[0];
        
        private boolean mHasCompleted;
        
        public SingleDownload() {
        }
        
        @Override
        public void onItemDownloadResult(DownloadResultType result) {
            if (result != DownloadResultType.DownloadResultTypeSuccess) {
                Log.error("DownloadAction: The delegate was unable to download item. "
                        + "Check delegate logs");
            }
            
            boolean alreadyCompleted = false;
            // Thread safe the status update to avoid
            // reporting item completion multiple times
            synchronized (mLock) {
                alreadyCompleted = mHasCompleted;
                mHasCompleted = true;
            }
            
            // Bail if this item was already completed
            if (alreadyCompleted) {
                return;
            }
            
            int completed = 0;
            // Thread safe the status update to avoid
            // reporting overall completion multiple times
            synchronized (DownloadAction.this.mLock) {    
                mNumItemsCompleted++;
                completed = mNumItemsCompleted;
            }
            
            // If all the download items are complete then mark
            // the completion status of this action to the engine
            if (completed == mDownloadManifest.getNumDownloadItems()) {
                mSettings.getDownloadEngineDelegate().allDownloadsComplete(mEngine);
            }
        }
    }
}
