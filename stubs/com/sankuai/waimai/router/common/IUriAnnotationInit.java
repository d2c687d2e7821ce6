// Stand-in for WMRouter's IUriAnnotationInit (not served by any registry): implemented by the
// generated UriAnnotationInit class, which registers its routes on the handler.
package com.sankuai.waimai.router.common;

public interface IUriAnnotationInit {

    void init(UriAnnotationHandler handler);
}
