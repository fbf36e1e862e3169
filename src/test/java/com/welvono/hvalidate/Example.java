/*
 * Builds a Spring context in which calls to the user service go through ValidateMethodInterceptor,
 * so that arguments marked @HValidated are checked against User's Bean Validation constraints
 * before the implementation runs. A failed check throws ValidateException. main shows one rejected
 * call, with its error list and map printed, and then one call that passes.
 */
package com.welvono.hvalidate;

import com.welvono.hvalidate.annotation.HValidFieldName;
import com.welvono.hvalidate.annotation.HValidated;
import com.welvono.hvalidate.exception.ValidateException;
import com.welvono.hvalidate.group.Insert;
import com.welvono.hvalidate.group.Update;
import com.welvono.hvalidate.interceptor.ValidateMethodInterceptor;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;
import javax.validation.constraints.Size;

import org.springframework.aop.framework.autoproxy.BeanNameAutoProxyCreator;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;

/**
 * @ClassName Example
 * @Description 示例：在 Spring 中用 ValidateMethodInterceptor 校验服务方法的参数。
 */
public class Example {
    public static class User {
        /**
         * The tests expect this label in front of a top-level error message; note has no label, so
         * its message stands alone.
         */
        @HValidFieldName("名称")
        @NotBlank
        public String name;
        @HValidFieldName("编号")
        @Null(groups = Insert.class)
        @NotNull(groups = Update.class)
        public Long id;
        @Size(max = 5)
        public String note;
        @Valid
        public User leader;

        public User(String name, Long id) {
            this.name = name;
            this.id = id;
        }
    }

    /**
     * The markers sit on the interface parameters; the third save parameter has none, so even null
     * or blank values pass.
     */
    public interface UserService {
        String save(@HValidated User user, @HValidated User other, User unchecked);

        String insert(@HValidated(Insert.class) User user);

        String update(@HValidated(Update.class) User user);
    }

    public static class UserServiceImpl implements UserService {
        /**
         * Counts calls that reached the implementation; the tests compare it to prove a rejected
         * call never got here.
         */
        static int calls;

        public String save(User user, User other, User unchecked) {
            calls++;
            return "saved " + user.name;
        }

        public String insert(User user) {
            return "inserted";
        }

        public String update(User user) {
            return "updated " + user.id;
        }
    }

    @Configuration
    public static class Config {
        @Bean
        public LocalValidatorFactoryBean validator() {
            return new LocalValidatorFactoryBean();
        }

        @Bean
        public ValidateMethodInterceptor validateMethodInterceptor() {
            return new ValidateMethodInterceptor();
        }

        @Bean
        public UserService userService() {
            return new UserServiceImpl();
        }

        /**
         * Static so Spring can create this post-processor without first building Config; the names
         * must match the userService and validateMethodInterceptor bean methods.
         */
        @Bean
        public static BeanNameAutoProxyCreator proxyCreator() {
            BeanNameAutoProxyCreator creator = new BeanNameAutoProxyCreator();
            creator.setBeanNames("userService");
            creator.setInterceptorNames("validateMethodInterceptor");
            return creator;
        }
    }

    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Config.class)) {
            // Looked up by interface because the bean is a proxy that implements UserService, not
            // UserServiceImpl.
            UserService service = context.getBean(UserService.class);
            // The blank name breaks @NotBlank and the eight-character note breaks @Size(max = 5),
            // so the first save is rejected.
            User user = new User("", null);
            user.note = "too long";
            try {
                service.save(user, new User("Ann", null), null);
            } catch (ValidateException e) {
                System.out.println(e.getErrorList() + " " + e.getErrorMap());
            }
            System.out.println(service.save(new User("Tom", null), new User("Ann", null), null));
        }
    }
}
