package com.DraroRa.Download;

import com.amazon.dcp.kcpsdk.common.JsonHelpers;
import com.amazon.dcp.kcpsdk.common.JsonParser;
import com.amazon.dcp.kcpsdk.common.Log;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Parses the manifest and exposes a consumable object
 * The parser can parse only one manifest. If trying to parse multiple
 * manifests, create a separate parser for each one.
 */
public class ManifestParser {
    /**
     * DownloadManifest derived by parsing the contents
     */
    private DownloadManifest mDownloadManifest;
    
    /**
     * The error during parse time
     */
    private ManifestParserError mError = ManifestParserError.ManifestParserErrorNotInitialized;
    
    /**
     * Constructor
     */
    public ManifestParser() {
        
    }
    
    /**
     * Parses the manifest content into a DownloadManifest object
     * Parsing can be tried only once.
     * 
     * @param manifest The manifest to be parsed
     */
    public void parse(String manifest) {
        // One parser is available per manifest
        // else create a new parser
        if (getDownloadManifest() != null) {
            Log.error("ManifestParser: Trying to parse multiple manifests using the same parser.");
            return;
        }
        
        // Parse the manifest
        JSONObject jsonObj = JsonParser.parse(manifest);
        
        if (jsonObj == null) {
            mError = ManifestParserError.MainfestParserErrorInvalidJson;
            return;
        }
        
        mError = ManifestParserError.ManifestParserErrorNone;
        
        // Create a manifest object only on no error
        if (mDownloadManifest == null && mError == ManifestParserError.ManifestParserErrorNone) {
            // Validate if the manifest passed is acceptable
            
            // Part 1 of the validation is the cheap one
            boolean valid = jsonObj.keySet().size() > 0;
            
            // Part 2.1 - check if the contents, id and type exist
            valid = valid && jsonObj.containsKey("contents");
            valid = valid && jsonObj.containsKey("id");
            valid = valid && jsonObj.containsKey("type");
            
            // Part 2.2 - check if the contents have required fields
            JSONArray contents;
            if (valid) {
                contents = JsonHelpers.getMemberAsClass(jsonObj,
                        "contents", JSONArray.class);
                valid = contents != null;
                
                for (int i = 0; valid && i < contents.size(); i++) {
                    // Each content item is itself a JSON object
                    JSONObject content = JsonHelpers.castOrNull(contents.get(i), JSONObject.class);
                    
                    if (content == null) {
                        valid = false;
                        break;
                    }
                    
                    valid = valid && JsonHelpers.getMemberAsClass(content, "url", String.class) != null;
                    valid = valid && JsonHelpers.getMemberAsClass(content, "type", String.class) != null;
                    valid = valid && JsonHelpers.getMemberAsClass(content, "name", String.class) != null;
                }
            }
            
            // The manifest passed does not meet the minimum requirement
            // to have a valid download manifest
            if (!valid) {
                mError = ManifestParserError.ManifestParserErrorInvalidFormat;
                return;
            }
            
            // Create a new download manifest
            mDownloadManifest = new DownloadManifest();
            // Set the id
            mDownloadManifest.setDownloadId(JsonHelpers.getMemberAsClass(jsonObj, "id", String.class));
            // Set the type
            mDownloadManifest.setDownloadType(JsonHelpers.getMemberAsClass(jsonObj, "type", String.class));
            
            // Add the download items
            contents = JsonHelpers.getMemberAsClass(jsonObj,
                    "contents", JSONArray.class);
                
            for (int i = 0; i < contents.size(); i++) {
                // Each content item is itself a JSON object
                JSONObject content = JsonHelpers.castOrNull(contents.get(i), JSONObject.class);
                
                if (content != null) {
                    DownloadItem item = new DownloadItem();
                    
                    item.setUrl(JsonHelpers.getMemberAsClass(content, "url", String.class));
                    item.setType(JsonHelpers.getMemberAsClass(content, "type", String.class));
                    item.setName(JsonHelpers.getMemberAsClass(content, "name", String.class));
                    
                    mDownloadManifest.addDownloadItem(item);
                }
            }
        }
    }
    
    /**
     * Download Manifest getter
     * @return DownloadManifest derived by parsing the manifest
     */
    public DownloadManifest getDownloadManifest() {
        if (mError != ManifestParserError.ManifestParserErrorNone) {
            return null;
        }
        return mDownloadManifest;
    }
    
    /**
     * Parse error getter
     * @return Returns a ManifestParserError containing the parse error state
     */
    public ManifestParserError getParseError() {
        return mError;
    }
    
    /**
     * Parse error String getter
     * @return Descriptive parser error
     */
    public String getParseErrorFormattedMessage() {
        if (mError == ManifestParserError.ManifestParserErrorNone) {
            return "";
        }
        
        return "JSON Parse Error";
    }
}
