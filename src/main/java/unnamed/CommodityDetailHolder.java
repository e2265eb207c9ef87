/*
 * Holds a commodity's detail as flat string fields and converts it back to a CommodityDetailBean.
 * The bean constructor copies status, error, sku and specs from the bean and the remaining fields
 * from its nested Detail. transToCommodityDetailBean rebuilds a new bean and a fresh Detail from
 * the same fields, so a round trip gives the same string values in new bean objects.
 */
package unnamed;

import com.fenvero.microearn.entity.CommodityDetailBean;

import java.util.List;

public class CommodityDetailHolder extends ModelBase {

    private String id;
    private String classid;
    private String grade;
    private String name;
    private String photos;
    private String portrait;
    private String sells;
    private String url;
    private String urlrewrite;

    private String status;
    private String error;
    private String sku;
    private String specs;
    private List imageList = null;
    private List specList = null;

    /**
     * Requires bean.getDetail() to be non-null; otherwise each of the nine Detail reads would
     * throw a NullPointerException.
     */
    public CommodityDetailHolder(CommodityDetailBean bean) {
        this.status = bean.getStatus();
        this.error = bean.getError();
        this.sku = bean.getSku();
        this.specs = bean.getSpecs();
        this.id = bean.getDetail().getId();
        this.name = bean.getDetail().getName();
        this.portrait = bean.getDetail().getPortrait();
        this.photos = bean.getDetail().getPhotos();
        this.sells = bean.getDetail().getSells();
        this.classid = bean.getDetail().getClassid();
        this.url = bean.getDetail().getUrl();
        this.urlrewrite = bean.getDetail().getUrlrewrite();
        this.grade = bean.getDetail().getGrade();
    }

    /**
     * Leaves every field null, and a bean built from such a holder carries nulls throughout.
     */
    public CommodityDetailHolder() {

    }

    public String getId2() {
        return id;
    }

    /**
     * Each call allocates new beans, so edits to the result never reach this holder.
     */
    public CommodityDetailBean transToCommodityDetailBean() {
        CommodityDetailBean commodityDetailBean = new CommodityDetailBean();
        commodityDetailBean.setStatus(this.status);
        commodityDetailBean.setError(this.error);
        commodityDetailBean.setSku(this.sku);
        commodityDetailBean.setSpecs(this.specs);
        commodityDetailBean.setStatus(this.status);
        CommodityDetailBean.Detail detailBean = new CommodityDetailBean.Detail();
        detailBean.setClassid(this.classid);
        detailBean.setGrade(this.grade);
        detailBean.setId(this.id);
        detailBean.setName(this.name);
        detailBean.setPhotos(this.photos);
        detailBean.setPortrait(this.portrait);
        detailBean.setSells(this.sells);
        detailBean.setUrl(this.url);
        detailBean.setUrlrewrite(this.urlrewrite);
        commodityDetailBean.setDetail(detailBean);
        return commodityDetailBean;
    }

}
